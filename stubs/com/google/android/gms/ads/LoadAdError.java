/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry serves.
 * It never fills: every load reports "no fill" to its listener, so nothing of it is ever shown.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    public LoadAdError(int code, String message) {
    }
}
