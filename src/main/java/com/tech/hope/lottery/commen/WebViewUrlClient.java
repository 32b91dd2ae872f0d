/*
 * Passes every navigation inside the web view to the host's openUrl instead of letting the web
 * view load it.
 */
package com.tech.hope.lottery.commen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内核客户端的子类,用于控制加载时的地址判断决策
 */
class WebViewUrlClient extends WebViewClient {
    final WebViewActivity host;

    WebViewUrlClient(WebViewActivity host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        host.openUrl(view.getContext(), url);
        // Returning true tells the web view not to load the URL itself.
        return true;
    }
}
