/*
 * Built in code with no layout: onCreate makes a new WebView the activity's entire content, then
 * loads the string extra that WebviewFallback writes from the Uri.
 */
package com.cyrelix.islamictv.customWebView;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * A web view that loads the url given as EXTRA_URL.
 */
public class WebViewActivity extends Activity {
    public static final String EXTRA_URL = "extra.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
