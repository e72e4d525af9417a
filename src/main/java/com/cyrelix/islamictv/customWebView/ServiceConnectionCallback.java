package com.cyrelix.islamictv.customWebView;

import android.support.customtabs.CustomTabsClient;

/**
 * Receives connection state changes of the Custom Tabs service binding.
 */
public interface ServiceConnectionCallback {
    /**
     * Called when the service is connected.
     *
     * @param client a CustomTabsClient
     */
    void onServiceConnected(CustomTabsClient client);

    /**
     * Called when the service is disconnected.
     */
    void onServiceDisconnected();
}
