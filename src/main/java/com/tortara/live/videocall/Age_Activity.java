/*
 * Gates entry on an age the user types. Empty text, text that is not an integer or does not fit in
 * an int, and any value under 18 all reveal the agewarn view. A value of 18 or more continues to
 * GenderActivity through an interstitial ad. The play button opens Utils.QUREKA_AD_URL in a Custom
 * Tab with a WebView fallback, and back returns to FV_StartActivity.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.tortara.live.videocall.qureka_ads.customTab.CustomTabActivityHelper;
import com.tortara.live.videocall.qureka_ads.customTab.WebviewFallback;
import com.tortara.live.videocall.utils.AdManager;
import com.tortara.live.videocall.utils.Utils;
import com.google.android.gms.ads.AdView;

public class Age_Activity extends AppCompatActivity {
    Button go, play;
    EditText age;
    TextView agewarn;
    private AdView mAdView;
    /**
     * Holds the last parsed age and is only read inside the go handler.
     */
    int iage;
    private CardView adView;
    NativeAdLayout nativeAdLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_);


        AdManager.showBannerAd(Age_Activity.this,Utils.NATIVE_BANNER_1,false);
        AdManager.showNativeAd(Age_Activity.this,Utils.NATIVE_1,true);

        go = findViewById(R.id.go);
        play = findViewById(R.id.play);
        age = findViewById(R.id.age);
        agewarn = findViewById(R.id.agewarn);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Utils.QUREKA_AD_URL;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabsIntent customTabsIntent = builder.build();
                CustomTabActivityHelper.openCustomTab(Age_Activity.this, customTabsIntent, Uri.parse(url), new WebviewFallback());
            }
        });
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(age.getText().toString());
                // Empty text is caught before parsing. Once the warning is shown it stays visible,
                // because no path hides agewarn again.
                if (age.getText().toString().equals("")) {
                    agewarn.setVisibility(View.VISIBLE);
                } else {
                    // A number too long for an int shows the warning too.
                    try {
                        // Example: "17" parses to 17 and shows the warning, and "18" continues.
                        // "abc" or "99999999999" throws and returns early.
                        iage = Integer.valueOf(age.getText().toString());
                    } catch (NumberFormatException e) {
                        agewarn.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The boundary is inclusive: exactly 18 is accepted. A negative entry such as
                    // "-5" parses and is rejected here.
                    if (iage < 18) {
                        agewarn.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), GenderActivity.class);
                        // Uses the INTERSTITIAL2 unit id with the splash screen's shared
                        // interstitial, and AdManager starts GenderActivity.
                        AdManager.showInterstitialAd(Age_Activity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL2, intent, false, false);
                    }


                }
            }


        });
    }
    @Override
    public void onBackPressed() {
        // Back explicitly opens FV_StartActivity and closes this screen, rather than only popping
        // it off the stack.
        startActivity(new Intent(this,FV_StartActivity.class));
        finish();
    }
}
