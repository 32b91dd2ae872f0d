// Stand-in for Tencent's X5 web view (com.tencent.smtt), which is a renderer: the page events of
// the stand-in WebView, which it passes on from the android.webkit.WebView inside it.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    /**
     * A failure of the page itself is also reported through the older form with code and text.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                    String.valueOf(request.getUrl()));
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
