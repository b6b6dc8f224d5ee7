/*
 * Stand-in for Facebook Audience Network, an ad service that no package registry serves.
 * It never fills: every load reports NO_FILL to its listener, so the app shows its own house ads.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
