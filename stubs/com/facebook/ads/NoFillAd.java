/*
 * Stand-in for Facebook Audience Network, an ad service that no package registry serves.
 * It never fills: every load reports NO_FILL to its listener, so the app shows its own house ads.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What every ad of this stand-in shares: a load answers NO_FILL on the main looper, as the SDK answers asynchronously. */
abstract class NoFillAd<L extends AdListener> implements Ad {
    private L listener;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }
}
