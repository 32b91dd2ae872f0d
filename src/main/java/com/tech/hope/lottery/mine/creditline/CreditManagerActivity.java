/*
 * Credit management hub. onCreate reads the application status and level details from the extras,
 * wires each tappable area to its listener, and then fetches credit/credit/borrow-info.
 * CreditInfoCallback receives this activity, and the package-visible display fields are reachable
 * from it. onActivityResult repeats that fetch when a child screen returns request/result pair
 * 29/75 or 32/78. loadConfig requests the credit amount bounds and switch setting with
 * ApplyAmountCallback. All requests share one LoadingDialog through showLoading and
 * dismissLoading.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.network2.OkHttpManager;
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;

import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 信用额度管理页面
 */
public class CreditManagerActivity extends Activity {

    private ImageView backButton;
    private TextView applyButton;
    private TextView toBorrowView, toRepayView, noticeView, aboutView;
    private RelativeLayout loanRecordLayout;
    /**
     * These views are package-visible, so the listeners and callbacks given this activity can
     * write to them.
     */
    TextView availableView, totalView, usedView, repaymentsView, amountView, statusView;
    RelativeLayout layout;

    private LoadingDialog loadingDialog;

    //额度配置相关数据
    String amountMaxText, amountMinText, limitSwitchText;

    String gift, week, month, borrowCredit;//信用额度等级信息
    int applyStatus, level;//申请状态，等级
    boolean isLoaded = false;

    /**
     * Only the two exact request/result pairs trigger a reload; every other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //申请结果的返回，如果申请完就重新访问接口
        if ((requestCode == 29 && resultCode == 75) || (requestCode == 32 && resultCode == 78))
            loadBorrowInfo();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_credit_manager);
        StatusBarUtil.setTransparent(this);
        // -1 is the value used when no "apply_status" extra was passed.
        applyStatus = getIntent().getIntExtra("apply_status", -1);
        gift = getIntent().getStringExtra("gift");
        week = getIntent().getStringExtra("week");
        month = getIntent().getStringExtra("month");
        level = getIntent().getIntExtra("level", -1);
        borrowCredit = getIntent().getStringExtra("borrow_credit");
        initViews();
        // The fetch starts after initViews, so the views exist by the time a reply can fill them.
        loadBorrowInfo();
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled here regardless of finishing, which covers the case
        // dismissLoading skips.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_manager_back);
        applyButton = (TextView) findViewById(R.id.mine_creditline_manager_applyfor);
        availableView = (TextView) findViewById(R.id.mine_creditline_manager_available);
        totalView = (TextView) findViewById(R.id.mine_creditline_manager_total);
        usedView = (TextView) findViewById(R.id.mine_creditline_manager_used);
        loanRecordLayout = (RelativeLayout) findViewById(R.id.mine_credit_manager_loan_recording);
        repaymentsView = (TextView) findViewById(R.id.mine_creditline_manager_repayments);
        layout = (RelativeLayout) findViewById(R.id.mine_creditline_manager_layout);
        amountView = (TextView) findViewById(R.id.mine_creditline_manager_amount);
        statusView = (TextView) findViewById(R.id.mine_creditline_manager_status);
        toBorrowView = (TextView) findViewById(R.id.mine_creditline_manager_toborrow);
        toRepayView = (TextView) findViewById(R.id.mine_creditline_manager_torepay);
        noticeView = (TextView) findViewById(R.id.mine_creditline_manager_notice);
        aboutView = (TextView) findViewById(R.id.mine_creditline_manager_about);

        findViewById(R.id.mine_creditline_manager_statebar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));


        backButton.setOnClickListener(new CreditManagerCloseClickListener(this));//返回按钮的点击监听
        applyButton.setOnClickListener(new RefreshClickListener(this));
        loanRecordLayout.setOnClickListener(new LoanRecordingClickListener(this));//借款记录的点击监听
        layout.setOnClickListener(new RepayClickListener(this));
        toBorrowView.setOnClickListener(new LoanClickListener(this));
        toRepayView.setOnClickListener(new RepayAmountClickListener(this));//点击立即还款的点击监听
        noticeView.setOnClickListener(new CreditRuleClickListener(this));//平台规则的点击监听
        aboutView.setOnClickListener(new QuotaWebClickListener(this));//关于信用台的点击监听

    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * The loading spinner is shown before the request starts; a later dismissLoading call is what
     * closes it.
     */
    private void loadBorrowInfo() {
        String url = Constants.baseUrl + "credit/credit/borrow-info";//快速查看借款信息的URL
        showLoading();
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).build().execute(new CreditInfoCallback(this));//快速查看借款信息的网络请求
    }

    final void loadConfig() {//申请的网络配置访问请求
        // All three config codes are requested in one comma-separated query, so a single reply
        // carries the min, the max and the switch.
        String url = Constants.baseUrl + "config/config/getdata?code=credit_amount_min,credit_amount_max,credit_limit_on_off";
        showLoading();
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall) builder).build().execute(new ApplyAmountCallback(this));
    }

    final void dismissLoading() {//关闭等待圈
        // The dialog is left alone while finishing; onDestroy cancels it then. Nulling it lets the
        // next showLoading show a new one.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
