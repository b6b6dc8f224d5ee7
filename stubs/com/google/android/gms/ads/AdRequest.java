/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry serves.
 * It never fills: every load reports "no fill" to its listener, so nothing of it is ever shown.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
