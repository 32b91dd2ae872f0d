/*
 * Closes the web view screen by finishing its Activity when the bound view is clicked.
 */
package com.tech.hope.lottery.commen;

import android.view.View;

/**
 * webView界面返回的监听器
 */
class WebViewBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
