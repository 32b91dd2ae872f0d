/*
 * When a page in the registration WebView finishes loading, copies the WebView's cookies for that
 * URL into HttpClientManager, so the app's own HTTP requests send the cookies the page set.
 */
package com.tech.hope.lottery.mine.login;

import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.network.HttpClientManager;

class RegisterWebViewClient extends WebViewClient {

    final RegisterActivity activity;

    RegisterWebViewClient(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        // 同步cookie
        HttpClientManager httpClientManager = HttpClientManager.getInstance(activity);
        // Clearing first leaves the client holding only this URL's cookies and drops those from
        // earlier pages.
        httpClientManager.clearCookies();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        httpClientManager.addCookie(url, cookie);
    }
}
