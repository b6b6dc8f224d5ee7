package com.tortara.live.videocall.qureka_ads.customTab;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Implementers must stay referenced elsewhere, since ServiceConnection holds them only weakly.
 */
public interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);
    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
