/*
 * Keeps at most one loaded app-open ad and the activity it can be shown on. Two sources feed it:
 * the activity callbacks keep currentActivity up to date, and the process lifecycle drives
 * onStart, which either shows and drops the held ad or requests a new one. The constructor makes
 * both registrations, so creating one instance with the Application is all the wiring needed.
 */
package com.tortara.live.videocall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.tortara.live.videocall.utils.Utils;

/**
 * Shows a Google app-open ad each time the app comes to the foreground. ON_START of the process
 * reaches onStart through AppOpenManager_LifecycleAdapter.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final Application myApplication;
    private AppOpenAd appOpenAd;
    /**
     * The last activity started or resumed; it is cleared only when that same activity is
     * destroyed.
     */
    private Activity currentActivity;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * A loaded ad is shown once on the current activity; without one, the next is requested.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The first foreground has no ad yet, so it only loads, and the ad shows on the following
        // start. Setting the field to null after show means each loaded ad is shown once.
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity);
            appOpenAd = null;
        } else {
            AppOpenAd.load(myApplication, Utils.G_INTERSTITIAL_OPEN, new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            // The ad is only stored here, and there is no failure handler, so a
                            // failed load leaves the field null and the next start asks again.
                            appOpenAd = ad;
                        }
                    });
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Checking for the same object keeps a later activity in place when an older one is
        // destroyed after it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
