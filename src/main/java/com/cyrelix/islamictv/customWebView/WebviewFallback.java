/*
 * CustomTabActivityHelper calls openUri when no package offers the Custom Tabs service; this turns
 * the Uri into a string extra and starts WebViewActivity from the given activity.
 */
package com.cyrelix.islamictv.customWebView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shows the uri in the app's own web view.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, uri.toString());
        activity.startActivity(intent);
    }
}
