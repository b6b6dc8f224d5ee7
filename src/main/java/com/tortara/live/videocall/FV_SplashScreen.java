/*
 * Starts the shared interstitial load and bumps the launch counter right away, then moves on to
 * the start screen after two seconds.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.tortara.live.videocall.utils.PreferenceManager;
import com.tortara.live.videocall.utils.Utils;

/**
 * Launcher. Loads the interstitial that every later screen passes to AdManager, counts this start
 * for the rate dialog, then opens FV_StartActivity.
 */
public class FV_SplashScreen extends AppCompatActivity {

    /**
     * Static so that later screens reach the same instance; it stays null until this screen has
     * run.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        interstitialAd = new InterstitialAd(getApplicationContext(), Utils.INTERSTITIAL);
        interstitialAd.loadAd();

        PreferenceManager session = new PreferenceManager(getApplicationContext());
        session.setShowCount(session.getShowRate_Count() + 1);

        // new Handler() binds to the main looper here, so the runnable runs on the UI thread.
        // finish stops back from returning to the splash.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FV_SplashScreen.this, FV_StartActivity.class));
                finish();
            }
        }, 2000);
    }
}
