/*
 * Fills a caller-supplied FrameLayout with one of three images chosen at random. When the layout
 * is tapped, it opens the ad URL from Utils in a Custom Tab, or in WebviewFallback. The
 * constructor sets the click handler, and load() picks and attaches the image.
 */
package com.tortara.live.videocall.qureka_ads;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.tortara.live.videocall.R;
import com.tortara.live.videocall.qureka_ads.customTab.CustomTabActivityHelper;
import com.tortara.live.videocall.qureka_ads.customTab.WebviewFallback;
import com.tortara.live.videocall.utils.Utils;

import java.util.Random;

public class NativeReg {

    ImageView ivBanner;
    FrameLayout rlAd;
    int[] imageList = {R.drawable.q_ad_ntv5, R.drawable.q_ad_ntv4, R.drawable.q_ad_ntv3};


    public NativeReg(Activity activity, FrameLayout rlAd) {
        this.rlAd = rlAd;
        ivBanner = new ImageView(activity);


        this.rlAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Utils.QUREKA_AD_URL;
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(url), new WebviewFallback());

            }
        });

    }


    public void load() {

        // With min 0 and max 2 the call is nextInt(3), giving 0, 1 or 2 for the three images.
        int rand = getRandomNumber(0, 2);
        ivBanner.setImageResource(imageList[rand]);
        // This lets the view resize its bounds to keep the drawable's aspect ratio.
        ivBanner.setAdjustViewBounds(true);

        rlAd.addView(ivBanner);

    }

    public int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

}
