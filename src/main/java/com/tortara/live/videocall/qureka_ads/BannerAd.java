/*
 * Shows one randomly chosen banner image inside a caller-supplied RelativeLayout. When that layout
 * is tapped, it opens the ad URL from Utils in a Custom Tab, falling back to WebviewFallback. The
 * constructor wires the click handler and creates the image view, and load() then picks the image
 * and attaches it.
 */
package com.tortara.live.videocall.qureka_ads;

import android.app.Activity;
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

public class BannerAd {

    ImageView ivBanner;
    RelativeLayout rlAd;
    /**
     * There are five entries, but only three distinct drawables, so the first two each have a
     * two-in-five chance of being shown.
     */
    int[] imageList = {R.drawable.q_ad_bnr, R.drawable.q_ad_bnr2, R.drawable.q_ad_bnr3, R.drawable.q_ad_bnr, R.drawable.q_ad_bnr2};


    public BannerAd(Activity activity, RelativeLayout rlAd) {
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

        // Both bounds are inclusive: nextInt(5) + 0 yields 0 to 4, matching imageList's five
        // indices.
        int rand = getRandomNumber(0, 4);
        ivBanner.setImageResource(imageList[rand]);
        rlAd.addView(ivBanner);

    }

    public int getRandomNumber(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

}
