/*
 * Ties the host screen's loading indicator to page loads: onPageStarted shows it and
 * onPageFinished hides it, each after the default WebViewClient handling.
 */
package com.tech.hope.lottery.commen;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * webView中内核客户端的子类,控制加载显示过程
 */
class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }
}
