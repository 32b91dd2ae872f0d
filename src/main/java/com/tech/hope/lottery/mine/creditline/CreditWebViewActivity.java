/*
 * Shows a credit-related web page from the "url" extra in a WebView, sending "ver" and "rType"
 * headers with the load. When the "isApply" extra is true, the agree and disagree buttons are
 * shown. The application status, borrow credit and level details are kept in package-visible
 * fields for the listeners and callbacks that receive this activity. loadConfig fetches the credit
 * config with CreditStatusCallback, and showErrorDialog offers return or reconnect through
 * CreditDialogListener. onDestroy detaches and destroys the WebView before the activity goes.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DeviceInfo;

import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.util.HashMap;
import java.util.Map;

public class CreditWebViewActivity extends Activity {

    private String url;
    private final String tag = "CreditWebViewActivity";
    boolean isLoaded = false;
    private boolean isApply;
    int applyStatus;

    WebView webView;
    private ImageView backButton;
    private LinearLayout buttonLayout;
    private Button agreeButton, disagreeButton;
    private LoadingDialog loadingDialog;

    //网络访问使用到的头部实例
    private Map<String, String> headers;

    String borrowCredit, gift, week, month;
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_webview);
        StatusBarUtil.setTransparent(this);
        url = getIntent().getStringExtra("url");
        isApply = getIntent().getBooleanExtra("isApply", false);
        // The default here is 4 when "apply_status" is absent.
        applyStatus = getIntent().getIntExtra("apply_status", 4);
        borrowCredit = getIntent().getStringExtra("borrow_credit");
        gift = getIntent().getStringExtra("gift");
        week = getIntent().getStringExtra("week");
        month = getIntent().getStringExtra("month");
        level = getIntent().getIntExtra("level", -1);
        // initParams must run before initViews, because initViews puts entries into headers, which
        // would still be null otherwise.
        initParams();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (webView != null) {
            // The WebView is removed from its parent before destroy, as WebView.destroy requires
            // it to be out of the view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes the null check above skip teardown if it is reached again.
            webView = null;
        }
        super.onDestroy();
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

    final void loadConfig() {//申请的网络配置访问请求
        // This asks for credit_on_off, whereas CreditManagerActivity's config request asks for
        // credit_limit_on_off.
        String url = Constants.baseUrl + "config/config/getdata?code=credit_amount_min,credit_amount_max,credit_on_off";
        showLoading();
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).build().execute(new CreditStatusCallback(this));//申请访问的网络请求
    }

    private void initParams() {
        // The map is reused and emptied if it already exists, so headers from an earlier set-up
        // never leak into a new load.
        if (headers == null) {
            headers = new HashMap<>();
        } else {
            headers.clear();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_webview_back);
        webView = (WebView) findViewById(R.id.mine_creditline_webview_webview);

        buttonLayout = (LinearLayout) findViewById(R.id.mine_creditline_layout_button);
        disagreeButton = (Button) findViewById(R.id.mine_creditline_button_disagree);
        agreeButton = (Button) findViewById(R.id.mine_creditline_button_agree);

        findViewById(R.id.mine_creditline_webview_statebar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));
        // The agree and disagree row is made visible only for an application flow; otherwise it
        // keeps the layout's own visibility.
        if (isApply)
            buttonLayout.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new CreditWebBackListener(this));//返回按钮的点击监听
        disagreeButton.setOnClickListener(new CreditWebCloseListener(this));//拒绝按钮的点击监听
        agreeButton.setOnClickListener(new CreditWebRefreshListener(this));//同意按钮的点击监听

        if (url != null) {
            //应用版本号
            headers.put("ver", DeviceInfo.versionName(this));
            // rType is always sent as "3" alongside the app's version name.
            headers.put("rType", String.valueOf(3));

            webView.loadUrl(url, headers);
            //设置Web视图
            webView.setWebViewClient(new CreditWebViewClient(this));
        } else {
            // With no url, the WebView is left empty and only this toast is shown.
            Toast.makeText(this, "加载页面失败", Toast.LENGTH_SHORT).show();
        }
    }

    final void showErrorDialog() {//显示错误对话框
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this, "请求失败", "返回", "重新连接");
        // The dialog is not cancelable, so the user must choose either "返回" or "重新连接".
        twoButtonDialog.setCancelable(false);
        twoButtonDialog.show();
        twoButtonDialog.setListener(new CreditDialogListener(this));
    }

    /**
     * The spinner is created only when none exists, so overlapping calls still show a single
     * spinner.
     */
    final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        // While finishing, the dialog is left for onDestroy to cancel; otherwise it is closed and
        // the field cleared for the next showLoading.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
