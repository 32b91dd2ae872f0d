/*
 * Shows the page at Constants.pendingText in a WebView, sending the app version and a fixed rType
 * value as extra HTTP headers with each load this class issues. PageWebViewClient keeps pageLoaded
 * and loadError up to date. onNewIntent reads those two flags to decide whether to load again, and
 * PageWebViewClient also hides the loading dialog and stops the refresh spin when a page finishes.
 * FileChooserChromeClient stores the WebView's upload callback and opens a system picker, and
 * onActivityResult passes the result back through that callback. The back key and the back button
 * only move the task to the background, so the page lives on until onDestroy.
 */
package com.tech.hope.lottery.mine.server;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import app.network.HttpClientManager;
import app.util.Constants;
import app.util.DeviceInfo;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class CustomServerActivity extends Activity {
    private String logTag = "CustomServerActivity";
    WebView webView;
    /**
     * Page address used for cookie syncing, for the first load in setupViews and for any reload
     * from onNewIntent.
     */
    private String url = Constants.pendingText;

    /**
     * Extra HTTP headers passed to loadUrl; initParams must create the map before setupViews puts
     * ver and rType into it, or put would fail on null.
     */
    private Map<String, String> params;
    private LoadingDialog loadingDialog;

    LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Stays null until the refresh button is first pressed; onPageFinished clears the icon
     * animation only once it exists.
     */
    Animation loadingAnimation;

    ImageView rightIcon;
    /**
     * False from onPageStarted or a navigation until onPageFinished; onNewIntent also sets it true
     * right after issuing its own load.
     */
    private boolean pageLoaded = false;
    private boolean loadError = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            if (filePathCallback != null)
                filePathCallback.onReceiveValue(null);

            if (filePathCallbacks != null)
                filePathCallbacks.onReceiveValue(null);

            return;
        }

        switch (requestCode) {
            case 0: {
                // On Lollipop and later the WebView expects an array, so one picked file becomes
                // an array of length one; older versions take a single Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri[] result = new Uri[1];
                    result[0] = data.getData();
                    filePathCallbacks.onReceiveValue(result);
                }

                else {
                    Uri result = data.getData();
                    filePathCallback.onReceiveValue(result);
                }
            }
        }
    }

    private class FileChooserChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Kept for onActivityResult; returning true below tells the WebView that this class
            // will invoke the callback.
            filePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 0);
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            filePathCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // This overload and the three-argument one offer only images; the two-argument
            // overload offers any type.
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 0);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            filePathCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(Intent.createChooser(intent, "File Browser"), 0);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            filePathCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 0);
        }
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            hideLoading();
            super.onPageFinished(view, url);
            pageLoaded = true;
            if (loadingAnimation != null) {
                rightIcon.clearAnimation();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
            pageLoaded = false;
        }

        /**
         * This overload also fires for failed subresources such as images, so one broken asset
         * marks the whole page as failed.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            loadError = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            pageLoaded = false;
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pageLoaded = false;
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    @Override
    public void onBackPressed() {

        moveTaskToBack(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_webview);
        AppManager.getInstance().addFloatActivity(new WeakReference<Activity>(this));
        initParams();
        setupViews();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // reload when the page has not finished loading or the last load failed
        if (!pageLoaded || loadError) {
            webView.loadUrl(url, params);
            pageLoaded = true;
            loadError = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupViews() {
        webView = (WebView) findViewById(R.id.commen_webview);
        rightIcon = (ImageView) findViewById(R.id.common_topbar_iv_right);
        CommonTopBar topbar = new CommonTopBar(this);
        topbar.setTitle("在线客服");
        topbar.setLeftImage(R.drawable.commen_back_selector);
        topbar.setLeftClickListener(new BackClickListener(this));
        topbar.setRightImage(R.drawable.mine_customer_service_refresh);
        topbar.setRightClickListener(new RefreshClickListener(this));
        HttpClientManager.getInstance(this).syncWebViewCookies(this, this.url);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // ver carries the app's version name and rType the fixed string "3"; both are sent as
        // request headers.
        params.put("ver", DeviceInfo.versionName(this));
        params.put("rType", String.valueOf(3));
        webView.loadUrl(url, params);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    private void initParams() {
        if (params == null) {
            params = new HashMap<>();
        } else {
            params.clear();
        }
    }

    private void hideLoading() {
        // When the activity is finishing, the dialog is left alone and the field keeps its
        // reference.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
