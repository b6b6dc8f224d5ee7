/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry serves.
 * It never fills: every load reports "no fill" to its listener, so nothing of it is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
