/*
 * Shows one web page in a WebView under a floating ball whose menu offers back and refresh items.
 * onCreate registers the activity with AppManager, makes the status bar transparent, loads the
 * page, then builds the ball, which is shown and hidden as the window attaches and detaches. The
 * page client keeps two flags, pageLoaded and needReload, and onNewIntent reads them to decide
 * whether to load the page again. The chrome client drives the progress bar and sends file picks
 * to a system chooser with request code 0, keeping the callback that onActivityResult later
 * answers.
 */
package com.tech.hope.lottery.mine.accountTransaction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.network.HttpClientManager;
import app.util.Constants;
import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import lib.floatball.view.manager.FloatBallController;
import lib.floatball.view.manager.utils.DimensionUtils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.e;
import com.tech.hope.lottery.base.AppManager;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class AccountTransactionActivity extends Activity {

    /**
     * Built once from Constants.baseUrl when the activity is created; the same value is used for
     * the cookie sync, the first load and any reload in onNewIntent.
     */
    private String url = Constants.baseUrl+"app/app/ats-url";

    WebView webView;

    private NumberProgressBar progressBar;

    FloatBallController floatBall;

    /**
     * Set true in onPageFinished and in onNewIntent, and cleared by onPageStarted and by both
     * shouldOverrideUrlLoading overloads.
     */
    private boolean pageLoaded = false;

    /**
     * Set by either onReceivedError overload and cleared only in onNewIntent, after the page has
     * been loaded again.
     */
    private boolean needReload = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 0 is handled, the code every chooser in FileChooserChromeClient is
        // started with; any result that is not OK answers both pending callbacks with null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                // Lollipop and later use the array callback stored by onShowFileChooser; older
                // platforms use the single-Uri callback stored by openFileChooser.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // ACTION_GET_CONTENT returns its pick through getData, so the one Uri is
                    // wrapped in a one-element array for the array callback.
                    Uri[] results = new Uri[]{intent.getData()};
                    uploadMessageAboveL.onReceiveValue(results);
                } else {
                    Uri result = intent.getData();
                    uploadMessage.onReceiveValue(result);
                }
            }
        } else {
            // Chooser cancelled: release the pending callbacks
            if (uploadMessage != null)
                uploadMessage.onReceiveValue(null);
            if (uploadMessageAboveL != null)
                uploadMessageAboveL.onReceiveValue(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Relies on onCreate having already built floatBall through initFloatBall.
        floatBall.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_account_transaction);

        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        StatusBarUtil.setTransparent(this);

        // The web view is set up before the ball, so the page starts loading before the overlay is
        // built.
        initWebView();


        // 初始化悬浮球
         initFloatBall(true);
    }

    @Override
    protected void onDestroy() {
        // The view is taken out of its parent and stopped before destroy(), and the field is
        // nulled so a second pass through onDestroy skips all of this.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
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
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with show() in onAttachedToWindow, so the ball is on screen only while the window
        // is attached.
        floatBall.hide();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An already finished, error-free page is kept as it is. For example, after a load error
        // needReload is true, so a new intent loads the url again, marks it loaded at once and
        // clears needReload.
        if (!pageLoaded || needReload) {
          webView.loadUrl(url);
          pageLoaded = true;
          needReload = false;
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Pre-Lollipop upload callback, stored by the openFileChooser overloads and answered in
     * onActivityResult.
     */
    private ValueCallback<android.net.Uri> uploadMessage;

    /**
     * Lollipop and later upload callback, stored by onShowFileChooser and answered in
     * onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * 初始化悬浮球
     */
    private void initFloatBall(boolean menu) {

        Drawable icon = getResources().getDrawable(R.drawable.ic_account_transaction_back);
        // Sizes and offsets are given in dp and turned into pixels for this screen's density.
        FloatBallCfg ballCfg = new FloatBallCfg(DimensionUtils.dpToPx(this, 43.0F), icon, FloatBallCfg.Gravity.RIGHT_BOTTOM, DimensionUtils.dpToPx(this, 57.0F), DimensionUtils.dpToPx(this, 24.0F), true, 0);
        if (menu) {
            int width = DimensionUtils.dpToPx(this, 180.0F);
            int height = DimensionUtils.dpToPx(this, 43.0F);

            // A second configuration is built from a 180 by 43 dp size and passed to the
            // controller together with ballCfg.
            e floatMenuCfg = new e(width, height);
            floatBall =  new FloatBallController(this, ballCfg, floatMenuCfg);

            // Must run after floatBall is assigned above, since initFloatMenu adds its items to
            // this.floatBall.
            initFloatMenu();

        }else {
            floatBall =  new FloatBallController(this, ballCfg);
        }
        // The toast listener is attached only when the controller reports zero menu items, as in
        // the branch where no menu was built.
        if (floatBall.getMenuItemCount() == 0){
            floatBall.setOnFloatBallClickListener(new FloatBallClickListener(this));
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        webView = (WebView)findViewById(R.id.mine_account_transaction_webview);
        progressBar = (NumberProgressBar)findViewById(R.id.mine_account_transaction_progressbar);

        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        View statusBar = findViewById(R.id.mine_account_transaction_statebar);

        // setTransparent lets content draw under the status bar, so this placeholder view is sized
        // to the real status bar height to keep the page below it.
        LinearLayout.LayoutParams statusBarLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtil.getStatusBarHeight(this));
        statusBar.setLayoutParams(statusBarLayoutParams);

        WebSettings webSettings = webView.getSettings();
        /*
         * 设置是否允许WebView使用File协议
         * */
        webSettings.setAllowFileAccess(true);
        /*
        * 设置是否运行js代码
        * */
        webSettings.setJavaScriptEnabled(true);
        /*
        * 设置是否使用缓存
        * */
//        LOAD_DEFAULT: 默认的缓存使用模式。
//                LOAD_CACHE_ELSE_NETWORK: 使用缓存数据，如果不存在缓存数据就加载网络数据。
//        LOAD_NO_CACHE: 不使用缓存，只从网络获取数据。
//        LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAppCacheEnabled(true);
/*
 * 设置存储(设置HTML5 localStorage) 是否可以使用
 * */
        webSettings.setDomStorageEnabled(true);
/* 设置数据库是否可以使用；设置为true，可以开启数据库的执行权限 */
        webSettings.setDatabaseEnabled(true);

        // Cache and history are wiped before the first load, so each opening of the screen fetches
        // the page from the network.
        webView.clearCache(true);
        webView.clearHistory();
        // The page is the user's own: the app's session cookies go to the web view first.
        HttpClientManager.getInstance(this).syncWebViewCookies(this, url);
        webView.loadUrl(url);

        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new FileChooserChromeClient());

    }

    private  void initFloatMenu() {
        Drawable backIcon0 = getResources().getDrawable(R.drawable.mine_account_transaction_back);

        BackMenuItem backMenuItem = new BackMenuItem(this,backIcon0);

        Drawable backIcon1 = getResources().getDrawable(R.drawable.mine_account_transaction_refresh);

        RefreshMenuItem refreshMenuItem = new RefreshMenuItem(this,backIcon1);

        FloatBallController ballView = this.floatBall;

        ballView.addMenuItem(backMenuItem);

        ballView.addMenuItem(refreshMenuItem);

        ballView.buildMenu();
    }

    /**
     * Keeps pageLoaded and needReload current; every override defers to the superclass, so the
     * WebView still handles navigation itself.
     */
    private class PageWebViewClient extends WebViewClient{

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the bar after the first finished page; nothing in this class makes it visible
            // again.
            progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);

            pageLoaded = true;
        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);
            pageLoaded = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // This overload is called on newer platforms and the one below on older ones, so both
            // mark the page for reload.
            needReload = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            needReload = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A navigation inside the page counts as not loaded until the next onPageFinished.
            pageLoaded = false;
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            pageLoaded = false;
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    private class FileChooserChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            // Progress can still arrive after onDestroy, so the bar is checked before use.
            if (progressBar != null){
                progressBar.setProgress(i);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The stored callback must be answered once in onActivityResult; request code 0
            // matches the check there.
            uploadMessageAboveL = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    0);

            // Returning true tells the WebView the app shows the chooser and will call the
            // callback itself.
            return true;
        }

        // File chooser hooks looked up by the WebView itself
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {

            // This overload limits the pick to images.
            uploadMessage = uploadMsg;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    0);
        }

        /**
         * acceptType is ignored here and any file type may be picked.
         */
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    0);
        }

        /**
         * acceptType and capture are ignored; the pick is limited to images.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    0);
        }
    }
}
