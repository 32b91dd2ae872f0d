/*
 * Shows one recharge record passed in through the "recharge_detail" intent extra and offers copy,
 * continue and undo actions on it. onCreate registers the activity with AppManager, wires views
 * and listeners, then binds the record if one is present; without a record the views keep their
 * layout defaults. undoRecharge and loadDetail send requests whose URL carries the record's order
 * number, behind a loading dialog that hideLoading or onDestroy removes.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.RechargeRecordingInfo;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class RechargeRecordingDetailsActivity extends Activity {

    private TextView orderText;
    private TextView methodText;
    private TextView timeText;
    private TextView statusText;
    private TextView remarkText;
    private Button copyButton;
    private LinearLayout operationLayout;
    private TextView continueText;
    private TextView cancelText;

    private RelativeLayout modeLayout;
    private TextView modeText;

    /**
     * Set from the intent in onCreate; undoRecharge and loadDetail read its order number without a
     * null check, so they need a record to have been supplied.
     */
    RechargeRecordingInfo recordInfo;

    private TextView accountText;

    /**
     * At most one loading dialog exists at a time: showLoading creates one only when this is null,
     * and hideLoading and onDestroy set it back to null after closing it.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_recharge_details);
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        // Views are looked up before bindData runs, because bindData writes into these fields.
        initViews();
        recordInfo = (RechargeRecordingInfo) getIntent().getSerializableExtra("recharge_detail");
        if(recordInfo != null) bindData();
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still open when the activity is destroyed, for example while a
        // request is still pending.
        if(loadingDialog != null){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    private void initViews(){
        modeLayout = findViewById(R.id.recording_recharge_details_mode_layout);
        modeText = findViewById(R.id.recording_recharge_details_mode);
        orderText = findViewById(R.id.recording_recharge_details_order);
        copyButton = findViewById(R.id.recording_recharge_details_copy);
        methodText = findViewById(R.id.recording_recharge_details_method);
        accountText = findViewById(R.id.recording_recharge_details_account);
        timeText = findViewById(R.id.recording_recharge_details_time);
        statusText = findViewById(R.id.recording_recharge_details_status);
        remarkText = findViewById(R.id.recording_recharge_details_remark);
        operationLayout = findViewById(R.id.recording_recharge_details_layout);
        continueText = findViewById(R.id.recording_recharge_details_continue);
        cancelText = findViewById(R.id.recording_recharge_details_cancel);
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_recharge_details));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new RechargeRecordingDetailsBackListener(this)); // 返回

        copyButton.setOnClickListener(new RechargeRecordingDetailsCopyListener(this)); // 复制单号

        continueText.setOnClickListener(new RechargeRecordingDetailsOrderListener(this));
        cancelText.setOnClickListener(new RechargeCancelClickListener(this));// 撤销
    }

    @SuppressLint("SetTextI18n")
    private void bindData(){
        // Only state "0" reveals the operation buttons; for any other state they stay as the
        // layout sets them. getState must not return null here, since equals is called on it.
        if(recordInfo.getState().equals("0")){
            operationLayout.setVisibility(View.VISIBLE);// 显示按钮
        }
        orderText.setText(recordInfo.getOrderNo());
        methodText.setText(recordInfo.getNewType());
        timeText.setText(DateUtils.formatDateTimeSeconds(recordInfo.getCreateTime()));
        statusText.setText(recordInfo.getStatus());
        accountText.setText("+"+recordInfo.getMoney());
        remarkText.setText(recordInfo.getOperaterRemark());

        // The mode row appears only when platform sharing is on and the record has a platform
        // type; a type other than "1" or "2" shows the row but leaves its text as laid out.
        boolean isCreditNet = AppPreferences.getInstance().isPlatformShare();
        String platform = recordInfo.getPlatformType();

        if (isCreditNet && platform!=null){
            modeLayout.setVisibility(View.VISIBLE);
            // 1现金网，2信用网
            if (platform.equals("1")){
                modeText.setText(getString(R.string.str_cash_net));
            } else if (platform.equals("2")){
                modeText.setText(getString(R.string.str_credit_net));
            }
        }
    }

    /**
     * 撤销充值
     */
    final void undoRecharge() {
        // showLoading runs before the request is sent and does nothing if a dialog is already up,
        // so overlapping requests share one dialog.
        showLoading();
        String url = Constants.baseUrl + "newpayment/payment/undo-recharge?number=" + recordInfo.getOrderNo();
        RequestCall requestCall = OkHttpManager.newRequestBuilder();
        requestCall.url(url);
        requestCall.tag(this);
        requestCall.build().execute(new RechargeCancelOrderCallback(this));
    }

    private void showLoading(){
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void hideLoading(){
        // Once the activity is finishing, the dialog is left open here and onDestroy dismisses it
        // instead.
        if(loadingDialog != null && !isFinishing()){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 充值详情
     */
    final void loadDetail() {
        showLoading();
        // type=1 is fixed in the query and number carries this record's order number; the reply
        // goes to RechargeDetailsCallback.
        String url = Constants.baseUrl + "newpayment/payment/recharge-detail?number=" + recordInfo.getOrderNo()+"&type=1";
        RequestCall requestCall = OkHttpManager.newRequestBuilder();
        requestCall.url(url);
        requestCall.tag(this);
        requestCall.build().execute(new RechargeDetailsCallback(this));
    }
}
