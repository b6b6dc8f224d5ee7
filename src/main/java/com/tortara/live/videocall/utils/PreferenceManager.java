/*
 * Wraps the private USER_DETAILS SharedPreferences file with typed getters and setters for the
 * rate-popup state, a card index, and the chosen image, video, name and number. Every setter
 * writes through one shared editor and commits at once, so each value is persisted before the
 * setter returns. Getters return a fixed default when a key was never written.
 */
package com.tortara.live.videocall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    private static final String PREFER_NAME = "USER_DETAILS";


    public PreferenceManager(Context context) {
        this._context = context;
        // Only this app can read the file.
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * This defaults to true, so the popup counts as enabled until setShowRatePopup(false) is
     * stored.
     */
    public Boolean getShowRatePopup() {
        return pref.getBoolean("ShowRate_popup", true);
    }

    public void setShowRatePopup(boolean showPopUp) {
        editor.putBoolean("ShowRate_popup", showPopUp);
        // commit() writes synchronously on the calling thread and returns whether it succeeded;
        // that result is ignored here.
        editor.commit();
    }

    public void setShowCount(int showcount) {
        editor.putInt("ShowRate_Count", showcount);
        editor.commit();
    }

    public int getShowRate_Count() {
        return pref.getInt("ShowRate_Count", 0);
    }

    public void setcard(int i) {
        editor.putInt("card_clicked", i);
        editor.commit();
    }

    public int getcard() {
        // An unset card value reads as 1, while an unset show count reads as 0.
        return pref.getInt("card_clicked", 1);
    }

    public String getImage() {
        return pref.getString("image_name", "");
    }

    public void setImage(String image) {
        editor.putString("image_name", image);
        editor.commit();
    }

    public String getVideo() {
        return pref.getString("Video", "vid4");
    }

    public void setVideo(String video) {
        editor.putString("Video", video);
        editor.commit();
    }

    public String getName() {
        return pref.getString("Name", "Name");
    }

    public void setName(String name) {
        editor.putString("Name", name);
        editor.commit();
    }

    public String getNumber() {
        return pref.getString("Number", "+74 6556593265");
    }

    public void setNumber(String number) {
        editor.putString("Number", number);
        editor.commit();
    }
}
