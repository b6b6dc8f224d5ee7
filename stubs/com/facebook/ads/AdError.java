/*
 * Stand-in for Facebook Audience Network, an ad service that no package registry serves.
 * It never fills: every load reports NO_FILL to its listener, so the app shows its own house ads.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    public AdError(int errorCode, String errorMessage) {
    }
}
