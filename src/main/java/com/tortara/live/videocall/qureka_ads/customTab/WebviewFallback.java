/*
 * Passes the uri as a string extra to WebviewActivity, started from the given activity.
 */
package com.tortara.live.videocall.qureka_ads.customTab;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the url in the app's own WebView screen.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra(WebviewActivity.EXTRA_URL, uri.toString());
        activity.startActivity(intent);
    }
}
