/*
 * One shared listener serves both buttons.
 */
package com.tortara.live.videocall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.utils.AdManager;
import com.tortara.live.videocall.utils.Utils;

/**
 * Either choice goes on to SecondActivity through an interstitial; the choice itself is not kept.
 */
public class GenderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is only built here. AdManager starts it once the network interstitial
                // is closed, or through the house ad's listener.
                Intent intent = new Intent(getApplicationContext(), SecondActivity.class);
                // Passes the interstitial loaded by the splash; when that is null or not loaded,
                // AdManager uses the house ad instead.
                AdManager.showInterstitialAd(GenderActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, intent, false, false);
            }
        };
        findViewById(R.id.male).setOnClickListener(next);
        findViewById(R.id.female).setOnClickListener(next);
    }
}
