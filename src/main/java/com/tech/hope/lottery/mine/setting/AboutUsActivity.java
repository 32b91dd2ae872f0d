/*
 * Shows the app logo, the app name with its version name, and an about page from Constants.baseUrl
 * loaded into a WebView; the top bar's back button uses AboutUsBackListener. showLoading and
 * hideLoading are package-private, so other classes in this package can call them.
 */
package com.tech.hope.lottery.mine.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.Constants;
import app.util.DeviceInfo;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends Activity {
    private ImageView logoImage;
    private WebView contentWebView;
    private TextView versionText;
    private String tag = "AboutUsActivity";
    /**
     * Null whenever no dialog is showing; showLoading creates a dialog only in that case.
     */
    private LoadingDialog loadingDialog;

    @SuppressLint("SetTextI18n")
    private void initViews() {
        this.versionText = (TextView) findViewById(R.id.mine_setting_aboutus_version);
        this.contentWebView = (WebView) findViewById(R.id.mine_setting_aboutus_content);
        this.logoImage = (ImageView) findViewById(R.id.mine_setting_aboutus_logo);
        CommonTopBar commonTopbar = new CommonTopBar(this);
        commonTopbar.setTitle(getString(R.string.str_about_us));
        commonTopbar.setLeftImage(R.drawable.commen_back_selector);
        commonTopbar.setLeftClickListener(new AboutUsBackListener(this));
        this.logoImage.setImageResource(R.mipmap.ic_launcher);
        // Builds the app name followed by " Version: " and the version name, such as " Version:
        // 2.3.0" after the name; the name string is taken through the R class of the com.wang.avi
        // package.
        this.versionText.setText(getString(com.wang.avi.R.string.app_name) + " Version: " + DeviceInfo.versionName(this));
    }

    /**
     *  显示Loading框
     */
    final void showLoading() {
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_mine_setting_aboutus);
        initViews();
        loadContent();
    }

    @Override
    protected void onDestroy() {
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

    /**
     * 隐藏Loading框
     */
    final void hideLoading() {
        // Skipped while finishing, in which case the field keeps its dialog.
        if ((this.loadingDialog != null) && (!isFinishing())) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }

    private void loadContent() {
        // The address is fixed: the article/show/page path with code and hidetitle query
        // parameters. The WebView client is set after loadUrl is issued.
        String url = Constants.baseUrl + "article/show/page?code=about&hidetitle=1";
        this.contentWebView.loadUrl(url);
        this.contentWebView.setWebViewClient(new AboutUsWebViewClient(this));
    }
}
