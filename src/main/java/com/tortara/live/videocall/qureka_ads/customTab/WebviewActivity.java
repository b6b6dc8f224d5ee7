/*
 * Uses a WebView as the whole content and loads the url passed in the intent.
 */
package com.tortara.live.videocall.qureka_ads.customTab;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen WebView for WebviewFallback; links open inside it.
 */
public class WebviewActivity extends AppCompatActivity {

    /**
     * The extra key that WebviewFallback fills.
     */
    public static final String EXTRA_URL = "extra.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // JavaScript is turned on for the pages loaded here.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this view instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
