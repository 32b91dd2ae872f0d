// Stand-in for Tencent's X5 web view (com.tencent.smtt), which is a renderer: the request that
// failed to load, as the stand-in WebView passes it on from android.webkit.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    /** True when the request loads the page itself rather than a part of it. */
    boolean isForMainFrame();

    Uri getUrl();
}
