package com.cyrelix.islamictv.customWebView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;

import java.util.List;

public class CustomTabActivityHelper {

    /**
     * Opens the uri in a Custom Tab of a package that offers the Custom Tabs service, and through
     * the fallback when no package on the device does.
     */
    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
                                     CustomTabFallback fallback) {
        List<ResolveInfo> services = activity.getPackageManager()
                .queryIntentServices(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (services.isEmpty()) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(services.get(0).serviceInfo.packageName);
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
