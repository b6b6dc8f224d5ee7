/*
 * Stand-in for Google Mobile Ads, an ad service that no package registry serves.
 * It never fills: every load reports "no fill" to its listener, so nothing of it is ever shown.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
