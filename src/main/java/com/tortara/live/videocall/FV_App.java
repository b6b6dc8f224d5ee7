/*
 * Application subclass that, at process start, initializes the Audience Network and Google Mobile
 * Ads SDKs, registers test devices with Audience Network, and builds an AppOpenManager bound to
 * this application.
 */
package com.tortara.live.videocall;

import android.app.Application;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class FV_App extends Application {

    AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("4da221eb-4545-4bb6-a7cc-53c4ac8646a4");

        MobileAds.initialize(this,initializationStatus -> {});
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this);
        // Keeping the manager in a field keeps it reachable for as long as the Application object
        // exists.
        appOpenManager = new AppOpenManager(this);

        AdSettings.addTestDevice("4acd32e6-4de8-4c8f-be70-c96e2a99c210");
    }
}
