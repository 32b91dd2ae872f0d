/*
 * Links the web view's page lifecycle to CreditWebViewActivity's loading dialog and error dialog.
 * A load error only sets the activity's isLoaded flag. The error dialog appears later, when
 * onPageFinished runs, and the flag is then cleared so one failure gives one dialog.
 */
package com.tech.hope.lottery.mine.creditline;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {
    final CreditWebViewActivity activity;

    CreditWebViewClient(CreditWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoading();

        if (activity.isLoaded) {
            activity.showErrorDialog();
            activity.isLoaded = false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.showLoading();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Both onReceivedError overloads set the same flag, so errors reported through either the
        // newer or the older callback are handled.
        activity.isLoaded = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.isLoaded = true;
    }
}
