/*
 * Runs each time a page in the recovery screen's WebView finishes loading. It reads the WebView's
 * cookies for that URL from CookieManager and adds them to the app's HttpClientManager, so
 * requests made through that client can send them too.
 */
package com.tech.hope.lottery.mine.login;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.network.HttpClientManager;

/**
 * WebView client for cookie synchronization
 */
class CookieSyncWebViewClient extends WebViewClient {
    final FindPasswordStepActivity activity;

    CookieSyncWebViewClient(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CookieManager cookieManager = CookieManager.getInstance();
        HttpClientManager.getInstance(activity).addCookie(url, cookieManager.getCookie(url));
    }
}
