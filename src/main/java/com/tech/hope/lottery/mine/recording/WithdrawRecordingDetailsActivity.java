/*
 * Shows one withdrawal record passed in its intent: order number, platform area, amount, time,
 * status, bank, masked card number and remark. onCreate reads the record, looks up the views and
 * wires the top bar, copy button and remark layout listener, then fills the views only when a
 * record was passed. The platform row is made visible only under the platform-share preference.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.WithdrawRecordingInfo;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

/**
 * Title:WithdrawRecordingDetailsActivity
 */
public class WithdrawRecordingDetailsActivity extends Activity {
    private RelativeLayout modeLayout;
    private TextView modeView;
    private TextView orderView;
    private Button copyButton;
    private TextView accountView;
    private TextView bankView;
    private TextView bankNumView;
    private TextView timeView;
    private TextView statusView;
    TextView remarkView;
    WithdrawRecordingInfo withdrawInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_withdraw_details);
        //获取提款对象
        withdrawInfo = (WithdrawRecordingInfo) this.getIntent().getSerializableExtra("withdraw_detail");
        initViews();
        if (withdrawInfo != null) {
            bindData();
        }
    }

    /**
     * These lifecycle overrides only call through to Activity.
     */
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

    @SuppressLint("SetTextI18n")
    private void bindData() {
        //设置编号
        orderView.setText(withdrawInfo.getOrderNo());
        boolean isOneNode = AppPreferences.getInstance().isPlatformShare();
        String platFormType = withdrawInfo.getPlatformType();
        // The mode row is shown only when the platform-share preference is on and the record has a
        // platform type; a type matching neither primary nor secondary mode leaves the row visible
        // with the layout's text.
        if (isOneNode && (platFormType != null)) {
            //系统配置为一级按钮，并指定平台类型
            modeLayout.setVisibility(View.VISIBLE);
            if (platFormType.equals(String.valueOf(Constants.primaryMode))) {
                //一级按钮区
                modeView.setText(getString(R.string.str_cash_net));
            } else if (platFormType.equals(String.valueOf(Constants.secondaryMode))) {
                //二级按钮区
                modeView.setText(getString(R.string.str_credit_net));
            }
        }
        //金额
        accountView.setText("+" + withdrawInfo.getFund());
        //时间
        timeView.setText(DateUtils.formatDateTimeSeconds(withdrawInfo.getCreateTime()));
        //状态
        statusView.setText(withdrawInfo.getStatus());
        //银行
        bankView.setText(withdrawInfo.getBankName());
        //银行卡号
        String bankNumNot = withdrawInfo.getCardNumber();
        // A null or empty card number leaves the view as laid out; otherwise the first and last
        // four digits frame the mask, so 6222021234567890 shows as 6222 **** **** 7890.
        if (bankNumNot != null && !bankNumNot.equals("")) {
            //格式：前4位后4位
            bankNumNot = bankNumNot.substring(0, 4) + " **** **** " + bankNumNot.substring(bankNumNot.length() - 4, bankNumNot.length());
            bankNumView.setText(bankNumNot);
        }
        // The literal text "null" counts as no remark and is shown as a single space.
        if (withdrawInfo.getFinanceRemark().equals("null")) {
            remarkView.setText(" ");
        } else {
            //备注
            remarkView.setText(withdrawInfo.getFinanceRemark());
        }
    }


    private void initViews(){
        modeLayout = findViewById(R.id.recording_withdraw_details_mode_layout);
        modeView = findViewById(R.id.recording_withdraw_details_mode);
        orderView = findViewById(R.id.recording_withdraw_details_order);
        copyButton = findViewById(R.id.recording_withdraw_details_copy);
        accountView = findViewById(R.id.recording_withdraw_details_account);
        bankView = findViewById(R.id.recording_withdraw_details_bank);
        bankNumView = findViewById(R.id.recording_withdraw_details_banknum);
        timeView = findViewById(R.id.recording_withdraw_details_time);
        statusView = findViewById(R.id.recording_withdraw_details_status);
        //备注
        remarkView = findViewById(R.id.recording_withdraw_details_remark);
        // The top bar supplies the title and a back button wired to WithdrawDetailsBackListener.
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_withdraw_details));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new WithdrawDetailsBackListener(this));
        copyButton.setOnClickListener(new WithdrawOrderCopyListener(this));
        // A global layout listener on the remark view lets WithdrawDetailsTextLayoutListener act
        // once the remark has been laid out.
        remarkView.getViewTreeObserver().addOnGlobalLayoutListener(new WithdrawDetailsTextLayoutListener(this));
    }
}
