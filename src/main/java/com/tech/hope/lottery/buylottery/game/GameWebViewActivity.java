/*
 * Plays one game in a full-screen WebView and lays an expandable floating button over it for
 * transfer, reload and exit actions. onCreate builds the play URL from the firm_id and game_id
 * extras, then runs initExtraHeaders, initWebView, initFloatView, initLayoutListener and
 * initFloatButtons in that order, because later steps use fields set by earlier ones. A null
 * firmId selects the match page and a four-image menu; a non-null one selects the firm play page
 * and a five-image menu with transfer. Leaving a firm game, by back or by the last menu button,
 * posts a quick transfer rather than finishing here. GameWebViewClient keeps pageLoaded and
 * loadError in step with the page so loadPlayUrl can skip reloading a page that is already up.
 */
package com.tech.hope.lottery.buylottery.game;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network.HttpClientManager;
import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.gastudio.gabottleloading.library.GABottleLoadingView;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.buylottery.gameUtils.AllAngleExpandableButton;
import com.tech.hope.lottery.buylottery.gameUtils.FloatButtonItem;
import com.tech.hope.lottery.buylottery.gameUtils.FloatTouchListener;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏主页
 */
public class GameWebViewActivity extends Activity {

    /**
     * Found in initWebView; initFloatView adds floatLayer to it, so it must be looked up first.
     */
    RelativeLayout rootLayout;
    private WebView webView;
    private GABottleLoadingView loadingView;
    private TextView failedView;

    /**
     * Inflated floating-button layout placed inside floatLayer; expandButton is found inside it.
     */
    View floatView;
    AllAngleExpandableButton expandButton;
    FloatTouchListener floatTouchListener;

    FrameLayout floatLayer;
    Rect windowRect;
    /**
     * Ten density-independent pixels converted to px and rounded, set in initLayoutListener.
     */
    int edgeMargin;
    FrameLayout.LayoutParams floatLayoutParams;
    /**
     * Both orientation branches in onConfigurationChanged set this same value.
     */
    FloatTouchListener.PosType floatPosType = FloatTouchListener.PosType.BOTTOM_TO_TOP;

    /**
     * Play URL loaded at start, by the reload action and by loadPlayUrl; it stays null when
     * game_id is absent.
     */
    private String url;
    /**
     * Extra headers sent with every loadUrl call here; initExtraHeaders leaves the map empty.
     */
    private Map<String, String> extraHeaders;

    /**
     * Set on a load error and cleared at the end of onPageFinished, so it only keeps pageLoaded
     * false for the load that failed.
     */
    private boolean loadError = false;
    /**
     * True once a page finished at 100 percent progress without error; loadPlayUrl uses it to
     * decide whether the same game must be loaded again.
     */
    private boolean pageLoaded = false;

    private String firmId;
    private String gameId;
    /**
     * Ids of the game currently loaded, compared in loadPlayUrl against a new intent's extras.
     */
    private String lastGameId;
    private String lastFirmId;

    private LoadingDialog loadingDialog;


    @Override
    public void onBackPressed() {
        // Without a firm, the activities registered with AppManager are finished. With a firm, the
        // quick transfer with type 2 and company 0 is posted, and this method itself does not
        // close the screen.
        if (firmId == null) {
            AppManager.getInstance().finishExtraActivities();
        } else {
            quickTransfer(String.valueOf(2), "0");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // An open menu is collapsed before the orientation switch.
        if (expandButton.getExpanded()) {
            expandButton.collapse();
        }
        // Both branches set BOTTOM_TO_TOP; only the touch listener's landscape flag differs
        // between them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            floatPosType = FloatTouchListener.PosType.BOTTOM_TO_TOP;
            floatTouchListener.setLandscape(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            floatPosType = FloatTouchListener.PosType.BOTTOM_TO_TOP;
            floatTouchListener.setLandscape(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylobby_game_webview);

        // Only a weak reference is handed over, so this registration alone does not keep the
        // activity in memory, while finishExtraActivities can still reach it.
        AppManager.getInstance().addExtraActivity(new WeakReference<Activity>(this));

        Intent intent = getIntent();
        //厂商ID
        firmId = intent.getStringExtra("firm_id");
        //游戏ID
        gameId = intent.getStringExtra("game_id");

        //生成url
        if (firmId == null) {
            // Without a firm, the game id opens the match play page. With both ids, the firm start
            // page is used and both ids are remembered for loadPlayUrl. If game_id is missing, url
            // stays null.
            if (gameId != null) {
                url = Constants.baseUrl + "gamematch/match-start/play?id=" + gameId;
                lastGameId = gameId;
            }
        } else {
            if (gameId != null) {
                url = Constants.baseUrl + "game/play/start?company_id=" + firmId + "&game_id=" + gameId;
                lastGameId = gameId;
                lastFirmId = firmId;
            }
        }

        //初始化请求头参数
        initExtraHeaders();

        //加载游戏WebView
        initWebView();

        //游戏悬浮球布局
        initFloatView();

        //初始化游戏悬浮球布局
        initLayoutListener();

        //初始化游戏悬浮球数据
        initFloatButtons();
    }

    @Override
    protected void onDestroy() {
        // Stops, clears and destroys the WebView before the base teardown, and nulls the field so
        // later null checks skip it.
        if (webView != null) {
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (loadingView != null) {
            loadingView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        if (webView != null) {
            // Removes the WebView from its parent when the window goes away; the cast requires the
            // parent to be a ViewGroup.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old page is blanked and its history cleared before the new extras are read, so the
        // previous game stops showing while the next one loads.
        webView.loadUrl("about:blank");
        webView.loadUrl("javascript:document.open();document.close();");
        webView.clearHistory();

        // The new extras replace firmId and gameId, while lastFirmId and lastGameId still hold the
        // loaded game for the comparison in loadPlayUrl.
        firmId = intent.getStringExtra("firm_id");
        gameId = intent.getStringExtra("game_id");
        // loadPlayUrl decides whether to keep, reload or switch the page.
        loadPlayUrl();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtil.setTransparent(this);
    }

    private void initFloatButtons() {
        List<FloatButtonItem> buttonDatas = new ArrayList<>();
        // The position of each image in these arrays is the index that handleFloatAction branches
        // on, so reordering the images means changing both places; index 0 is the floatball image
        // in both modes.
        if (firmId == null) {
            int[] images = {R.drawable.buylottery_game_floatball_not, R.drawable.buylottery_game_refresh,
                    R.drawable.buylottery_game_reload, R.drawable.buylottery_game_back};
            FloatButtonItem item;
            for (int i = 0; i < images.length; i++) {
                if (i == 0) {
                    item = FloatButtonItem.create(GameWebViewActivity.this, images[i], 0);
                } else {
                    item = FloatButtonItem.create(GameWebViewActivity.this, images[i], 0);
                }
                buttonDatas.add(item);
            }
        } else {
            int[] images = {R.drawable.buylottery_game_floatball_not, R.drawable.buylottery_game_transfer,
                    R.drawable.buylottery_game_refresh,
                    R.drawable.buylottery_game_reload, R.drawable.buylottery_game_back};

            FloatButtonItem item;
            for (int i = 0; i < images.length; i++) {
                if (i == 0) {
                    item = FloatButtonItem.create(GameWebViewActivity.this, images[i], 0);
                } else {
                    item = FloatButtonItem.create(GameWebViewActivity.this, images[i], 0);
                }
                buttonDatas.add(item);
            }
        }
        expandButton.setButtonDatas(buttonDatas);
        setButtonListener(expandButton);
    }

    private void initExtraHeaders() {
        // An existing map is reused and emptied, so no header from an earlier setup remains.
        if (extraHeaders == null) {
            extraHeaders = new HashMap<>();
        } else {
            extraHeaders.clear();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {
        rootLayout = findViewById(R.id.buylobby_game_webview_layout);
        loadingView = findViewById(R.id.buylobby_game_webview_loading);
        webView = findViewById(R.id.buylobby_game_webview);
        failedView = findViewById(R.id.buylobby_game_webview_failed);

        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The cookie sync for url runs before the first loadUrl, so whatever it sets up is in
        // place for that request.
        HttpClientManager.getInstance(this).syncTencentCookies(this, url);
        // Text zoom is fixed at 100 so the system font size does not rescale the game page.
        webView.getSettings().setTextZoom(100);
        webView.loadUrl(url, extraHeaders);
        webView.setWebViewClient(new GameWebViewClient());
    }

    private void loadPlayUrl() {
        // Same ids reload only when the previous load did not finish cleanly. New ids switch to
        // the game/play/go URL, unlike the game/play/start URL built in onCreate, and are
        // remembered. TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(lastGameId, gameId) && TextUtils.equals(lastFirmId, firmId)) {
            if (!pageLoaded) {
                webView.loadUrl(url, extraHeaders);
            }
        } else {
            url = Constants.baseUrl + "game/play/go?company_id=" + firmId + "&game_id=" + gameId;
            webView.loadUrl(url, extraHeaders);
            lastGameId = gameId;
            lastFirmId = firmId;
        }
    }

    /**
     * 游戏页面加载状态
     */
    private class GameWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // A page only counts as loaded when no error was seen during this load and progress
            // reached 100; this is also where the WebView is made visible again after a failed
            // load hid it.
            if (!loadError && webView.getProgress() >= 100) {
                pageLoaded = true;
                if (webView.getVisibility() == View.GONE) {
                    webView.setVisibility(View.VISIBLE);
                }
            }
            loadError = false;
            loadingView.a();
            loadingView.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load makes the loading view visible and hides the failure text from an
            // earlier error.
            loadingView.b();
            loadingView.setVisibility(View.VISIBLE);
            failedView.setVisibility(View.GONE);

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures count, so a failing image or script on an otherwise working
            // page is ignored.
            if (!request.isForMainFrame()) {
                return;
            }
            // Marks the load as failed so onPageFinished will not set pageLoaded, then swaps the
            // WebView for the failure text.
            loadError = true;
            pageLoaded = false;
            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
            }
            failedView.setVisibility(View.VISIBLE);
            loadingView.a();
            loadingView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            /*23 及以上由另一个 onReceivedError 处理*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            // Below API 23 every reported error is treated as a page failure, since this overload
            // has no main-frame check.
            loadError = true;
            pageLoaded = false;
            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
            }
            failedView.setVisibility(View.VISIBLE);
            loadingView.a();
            loadingView.setVisibility(View.GONE);

        }
    }

    /**
     * 游戏悬浮球布局
     */
    private void initLayoutListener() {
        // Rounds to the nearest pixel: density 2.75 gives 27.5 + 0.5 = 28.
        edgeMargin = (int) (getResources().getDisplayMetrics().density * 10 + 0.5);
        ViewTreeObserver observer = floatLayer.getViewTreeObserver();
        // The listener is attached to floatLayer, so floatLayer must already exist, which is why
        // initFloatView runs before this.
        observer.addOnGlobalLayoutListener(new GameLayoutListener(this));
    }

    private void showLoading() {
        // Only one dialog is created while a transfer is pending.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @SuppressLint("InflateParams")
    private void initFloatView() {
        // Inflated without a parent; floatLayer is a transparent full-size FrameLayout added after
        // rootLayout's own children, so the button draws above the WebView.
        floatView = LayoutInflater.from(this).inflate(R.layout.buylobby_game_webview_floatbutton, null, false);
        expandButton = floatView.findViewById(R.id.buylobby_game_webview_expand_button);
        floatLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        floatLayer = new FrameLayout(this);
        floatLayer.setBackgroundColor(Color.TRANSPARENT);
        rootLayout.addView(floatLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        floatLayer.addView(floatView, floatLayoutParams);
    }

    private void setButtonListener(final AllAngleExpandableButton button) {
        button.setButtonEventListener(new ExpandButtonListener(this, button));
    }

    void handleFloatAction(int index) {
        // Index 0 has no branch in either mode. Without a firm, index 1 calls reload while index 2
        // loads the stored url again with the headers.
        if (firmId == null) {
            if (index == 1) {
                webView.reload();
            } else if (index == 2) {
                webView.loadUrl(url, extraHeaders);
            } else if (index == 3) {
                AppManager.getInstance().finishExtraActivities();
            }
        } else {
            if (index == 1) {
                // Index 1 posts a type 1 transfer for this firm, and index 4 posts type 2 with
                // company 0, the same request the back key sends.
                quickTransfer(String.valueOf(1), firmId);
            } else if (index == 2) {
                webView.reload();
            } else if (index == 3) {
                webView.loadUrl(url, extraHeaders);
            } else if (index == 4) {
                quickTransfer(String.valueOf(2), "0");
            }
        }
    }

    private void quickTransfer(String type, String firmId) {
        showLoading();
        // This local url shadows the field, so a transfer does not change the game URL.
        String url = Constants.baseUrl + "game/transfer/quick-transfer";
        PostRequest postRequest = OkHttpManager.newPostRequest();
        postRequest.url(url);
        postRequest.tag(this);
        postRequest.addParam("type", type);
        postRequest.addParam("company_id", firmId);

        // TransferCallback is given the type string, which is 1 or 2 in the calls shown here.
        postRequest.build().execute(new TransferCallback(this, type));
    }

    void showErrorDialog(String errorMsg) {
        // A null or empty message falls back to the built-in text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "游戏下分失败，请前往我的页面点击一键回归";
        }

        CommonCustomDialog dialog = new CommonCustomDialog(this, errorMsg, "好的");
        dialog.setConfirmListener(new RechargeDialogListener(this));
        // The dialog is always built and given its listener, but it is only shown while the
        // activity is not finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

}
