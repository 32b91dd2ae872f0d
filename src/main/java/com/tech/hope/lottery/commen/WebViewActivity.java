/*
 * Shows a web page in the app under a top bar built from the launching intent's extras. onCreate
 * reads the url, title, optional bar color and activity id, then hooks up the back listener, and
 * also the apply listener when an activity id came. It then turns on JavaScript and DOM storage,
 * picks the WebViewClient by the url's prefix and loads the page. openUrl, showLoading and
 * dismissLoading are package-private and share the one loadingDialog field; onDestroy closes that
 * dialog and destroys the WebView.
 */
package com.tech.hope.lottery.commen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 应用内网页: intent的"title"为标题, "url"为地址, "toolbar_color"(可选)为标题栏颜色值。
 * 带"activity_id"(及"activity_title")时标题栏右侧显示申请按钮, 进入活动申请。
 * 本站(Constants.baseUrl)的页面在本界面内跳转并显示加载框; 其他站点页面中的链接交给系统打开。
 */
public class WebViewActivity extends Activity {
    WebView webView;
    String activityId;
    String activityTitle;
    private LoadingDialog loadingDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_webview);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        activityId = intent.getStringExtra("activity_id");
        activityTitle = intent.getStringExtra("activity_title");

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(intent.getStringExtra("title"));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new WebViewBackListener(this));
        if (intent.hasExtra("toolbar_color")) {
            // The hasExtra guard keeps the bar's own color when no color was passed; a white bar
            // gets a black title, and any other color, say blue, gets a white one.
            int color = intent.getIntExtra("toolbar_color", Color.WHITE);
            topBar.setBackgroundColor(color);
            topBar.setTitleColor(color == Color.WHITE ? Color.BLACK : Color.WHITE);
        }
        if (activityId != null) {
            topBar.setRightText(getString(R.string.title_applyfor_activity));
            topBar.setRightClickListener(new WebViewApplyListener(this));
        }

        webView = (WebView) findViewById(R.id.commen_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Only the prefix is compared: Constants.baseUrl followed by any path gets
        // WebViewPageClient, and any other url gets WebViewUrlClient.
        if (url.startsWith(Constants.baseUrl)) {
            webView.setWebViewClient(new WebViewPageClient(this));
        } else {
            webView.setWebViewClient(new WebViewUrlClient(this));
        }
        webView.loadUrl(url);
    }

    /**
     * 用系统中能处理该地址的应用(浏览器、支付等)打开
     */
    void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the uri, so a short toast replaces the crash.
            Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    final void showLoading() {
        // A call while a dialog exists does nothing, so at most one is shown; dismissLoading nulls
        // the field so the next call builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
