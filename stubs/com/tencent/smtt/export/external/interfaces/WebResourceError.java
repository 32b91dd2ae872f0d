// Stand-in for Tencent's X5 web view (com.tencent.smtt), which is a renderer: why a request
// failed, as the stand-in WebView passes it on from android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {

    int getErrorCode();

    CharSequence getDescription();
}
