/*
 * Presents a full-screen, non-cancelable dialog showing a random image. Tapping the image area
 * opens the ad URL from Utils in a Custom Tab, and only the close button dismisses the dialog and
 * reports onAdClosed to the listener. The constructor inflates the layout and binds the views
 * once, so show() only picks a new image and redisplays the same dialog.
 */
package com.tortara.live.videocall.qureka_ads;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;

import com.tortara.live.videocall.R;
import com.tortara.live.videocall.qureka_ads.customTab.CustomTabActivityHelper;
import com.tortara.live.videocall.qureka_ads.customTab.WebviewFallback;
import com.tortara.live.videocall.utils.Utils;

import java.util.Random;

public class InterstitialAdQ {

    Activity activity;
    RelativeLayout rlAd;
    ImageView ivClose, ivAd;
    AdListener adListener;
    Dialog dialog;

    int[] imageList = {R.drawable.in1, R.drawable.in2, R.drawable.in3, R.drawable.in4, R.drawable.in5};

    public void setOnAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public interface AdListener {
        void onAdClosed();
    }

    public InterstitialAdQ(Activity activity) {

        this.activity = activity;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.qureka_int);
        // Back presses and outside taps cannot dismiss the dialog, so ivClose is the only exit and
        // the only path that fires onAdClosed.
        dialog.setCancelable(false);
        ivAd = dialog.findViewById(R.id.ivAd);
        ivClose = dialog.findViewById(R.id.ivClose);
        rlAd = dialog.findViewById(R.id.rlAd);

        rlAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Utils.QUREKA_AD_URL;
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), new WebviewFallback());

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // This is called without a null check, so setOnAdListener must run before the user
                // can tap close.
                adListener.onAdClosed();
            }
        });


    }

    public void show() {

        // With min 0 and max 4 the call is nextInt(5), giving one index per entry of the
        // five-image list.
        int rand = getRandomNumber(0, 4);
        ivAd.setImageResource(imageList[rand]);
        dialog.show();

    }


    public int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

}
