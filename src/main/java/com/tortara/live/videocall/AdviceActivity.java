/*
 * Shows an advice screen with banner and native ads and a looping Lottie animation, and sends
 * every exit through an interstitial ad. Both exits pass an intent to AdManager.showInterstitialAd
 * with the interstitial held by FV_SplashScreen: the CallNow button targets FV_ListingActivity,
 * and back (arrow or system key) targets SecondActivity. qureka opens Utils.QUREKA_AD_URL in a
 * Custom Tab, with a WebView fallback; its single View parameter matches the shape of a layout
 * click handler.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.airbnb.lottie.LottieAnimationView;
import com.tortara.live.videocall.qureka_ads.customTab.CustomTabActivityHelper;
import com.tortara.live.videocall.qureka_ads.customTab.WebviewFallback;
import com.tortara.live.videocall.utils.AdManager;
import com.tortara.live.videocall.utils.Utils;

public class AdviceActivity extends AppCompatActivity {
    LottieAnimationView lottieAnimationView;
    ImageView iv_back_list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);

        AdManager.showBannerAd(AdviceActivity.this,Utils.NATIVE_BANNER_2,false);
        AdManager.showNativeAd(AdviceActivity.this,Utils.NATIVE_2,true);

        lottieAnimationView=findViewById(R.id.lottieAnimationView);
        // The animation is loaded by asset name, so vcall.json has to be present in the app
        // assets, and loop(true) makes it replay until the screen goes away.
        lottieAnimationView.setAnimation("vcall.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();

        iv_back_list=findViewById(R.id.iv_back_list);
        iv_back_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onBackPressed makes the on-screen arrow take the same interstitial route
                // as the system back key.
                onBackPressed();
            }
        });
        findViewById(R.id.CallNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), FV_ListingActivity.class);
                // The intent is handed to AdManager rather than started here, so AdManager decides
                // when the navigation happens around the interstitial.
                AdManager.showInterstitialAd(AdviceActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, intent, false, false);
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this code does not finish the activity itself;
        // back leads to SecondActivity through the interstitial.
        Intent i = new Intent(AdviceActivity.this, SecondActivity.class);
        AdManager.showInterstitialAd(AdviceActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, i, false, false);
    }
    public void qureka(View view) {
        String url = Utils.QUREKA_AD_URL;
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(url), new WebviewFallback());
    }
}
