package com.cyrelix.islamictv.customWebView;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsIntent;

public class CustomTabActivityHelper {

    /**
     * Opens the uri in a Custom Tab of a browser that offers them, and through the fallback when no
     * browser on the device does.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Opens the uri when Custom Tabs are not available.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
