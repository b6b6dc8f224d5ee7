/*
 * The banner and native methods each create a network ad and attach a listener that either renders
 * it or loads the house ad into the same container. showInterstitialAd works differently: it only
 * shows an interstitial already loaded elsewhere. Whichever ad appears, the next screen is started
 * through start.
 */
package com.tortara.live.videocall.utils;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.tortara.live.videocall.R;
import com.tortara.live.videocall.qureka_ads.BannerAd;
import com.tortara.live.videocall.qureka_ads.InterstitialAdQ;
import com.tortara.live.videocall.qureka_ads.NativeReg;

/**
 * Network ads first; whenever one does not fill, the matching house ad from qureka_ads takes its
 * place. The trailing booleans are passed by the callers and change nothing here.
 */
public class AdManager {

    /**
     * Fills the screen's native_banner_ad_container.
     */
    public static void showBannerAd(Activity activity, String placementId, boolean flag) {
        // The screen's layout must contain this id, since both the render and the fallback add to
        // it.
        RelativeLayout container = activity.findViewById(R.id.native_banner_ad_container);
        NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, placementId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A missing fill or any other error loads the house banner into the same
                // container.
                new BannerAd(activity, container).load();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Rendered with the HEIGHT_100 native banner template.
                container.addView(NativeBannerAdView.render(activity, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100));
            }
        });
        nativeBannerAd.loadAd();
    }

    /**
     * Fills the screen's native_ad_container.
     */
    public static void showNativeAd(Activity activity, String placementId, boolean flag) {
        FrameLayout container = activity.findViewById(R.id.native_ad_container);
        NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The same fallback rule as the banner, here with the house native ad.
                new NativeReg(activity, container).load();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeAdView.render(activity, nativeAd));
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Shows the loaded network interstitial, else the house one, and starts intent once it is
     * closed. A null intent starts nothing.
     */
    public static void showInterstitialAd(Activity activity, InterstitialAd interstitialAd, String placementId,
                                          Intent intent, boolean flag, boolean flag2) {
        // An interstitial that has not loaded yet is not waited for; the house ad shows at once
        // instead.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            // The listener is set again on each call, replacing the one an earlier screen put on
            // this shared object.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Moving on waits for the close; then the same object loads again so the next
                    // screen may have one ready.
                    start(activity, intent);
                    interstitialAd.loadAd();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }
            });
            interstitialAd.show();
        } else {
            InterstitialAdQ interstitialAdQ = new InterstitialAdQ(activity);
            // The house ad's listener starts the next screen in the same way.
            interstitialAdQ.setOnAdListener(() -> start(activity, intent));
            interstitialAdQ.show();
        }
    }

    private static void start(Activity activity, Intent intent) {
        // A null intent lets a caller show an ad without moving on.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
