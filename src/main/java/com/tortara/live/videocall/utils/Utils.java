/*
 * Holds app-wide static settings: the ad placement and unit ids, the IS_GOOGLE flag, the ad URL
 * that the banner, native and interstitial views open on tap, and a shared list of AppModel
 * entries. All fields are public, static and non-final, so any code can reassign them at runtime.
 */
package com.tortara.live.videocall.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.androidads.AppModel;

import java.util.ArrayList;

public class Utils extends AppCompatActivity {

    /**
     * The list is static, so one instance is shared across the process. getAppModels returns this
     * same instance, so changes made by callers are visible everywhere, and setAppModels swaps the
     * reference rather than copying the items.
     */
    public static ArrayList<AppModel> appModels = new ArrayList<>();

    public static ArrayList<AppModel> getAppModels() {
        return appModels;
    }

    public static void setAppModels(ArrayList<AppModel> appModels) {
        Utils.appModels = appModels;
    }

    public static String NATIVE_BANNER_1 = "YOUR_PLACEMENT_ID";
    public static String NATIVE_BANNER_2 = "YOUR_PLACEMENT_ID";
    public static String NATIVE_BANNER_3 = "YOUR_PLACEMENT_ID";
    public static String NATIVE_1 = "YOUR_PLACEMENT_ID";
    public static String NATIVE_2 = "YOUR_PLACEMENT_ID";
    public static String NATIVE_3 = "YOUR_PLACEMENT_ID";
    public static String INTERSTITIAL = "YOUR_PLACEMENT_ID";
    public static String INTERSTITIAL2 = "YOUR_PLACEMENT_ID";
    public static String INTERSTITIAL3 = "YOUR_PLACEMENT_ID";

// Google ads

    public static String G_INTERSTITIAL_OPEN = "";
    public static String G_INTERSTITIAL = "YOUR_AD_UNIT_ID";
    public static String G_INTERSTITIAL_2 = "";
    public static String G_BANNER = "YOUR_AD_UNIT_ID";
    public static String G_NATIVE = "YOUR_AD_UNIT_ID";


    public static boolean IS_GOOGLE = true;
    public static String QUREKA_AD_URL = "https://115.win.qureka.com/";


}
