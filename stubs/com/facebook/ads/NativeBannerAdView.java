/*
 * Stand-in for Facebook Audience Network, an ad service that no package registry serves.
 * It never fills: every load reports NO_FILL to its listener, so the app shows its own house ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type { HEIGHT_100 }

    /** A loaded ad's view; this stand-in never loads one, so the view is empty. */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
