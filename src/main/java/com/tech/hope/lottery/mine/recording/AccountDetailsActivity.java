/*
 * Shows one account ledger entry, which is passed in through the intent under "account_detail".
 * onCreate reads the entry and the platform-share preference, calls bindViews, then calls
 * bindDetails. That order matters because bindDetails writes into the view fields that bindViews
 * assigns. The back button, the copy button and a global-layout listener on the note view are each
 * handled by a separate listener class that is handed this activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.AccountDetailsInfo;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class AccountDetailsActivity extends Activity {
    /**
     * Null when the intent has no "account_detail" extra. In that case bindDetails fills nothing
     * and every view keeps its layout text.
     */
    AccountDetailsInfo detail;
    private TextView orderView;
    private Button copyButton;
    private TextView typeView;
    private TextView amountView;
    private TextView timeView;
    TextView noteView;
    private RelativeLayout modeLayout;
    private TextView modeView;
    /**
     * Read once in onCreate, so a change to the preference while this screen is open is not
     * reflected.
     */
    protected boolean showPlatform = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_account_details);
        this.detail = (AccountDetailsInfo) getIntent().getSerializableExtra("account_detail");
        showPlatform = AppPreferences.getInstance().isPlatformShare();
        // Must run before bindDetails, which would otherwise dereference null view fields.
        bindViews();
        bindDetails();
    }

    @SuppressLint("SetTextI18n")
    private void bindDetails() {
        if (detail != null) {
            orderView.setText(detail.getOrderNo());
            if (showPlatform && detail.getPlatformType() != null) {
                modeLayout.setVisibility(View.VISIBLE);
                String platformType = detail.getPlatformType();
                // The platform type is a string compared against the decimal form of each mode
                // constant. A type that matches neither still makes the row visible but leaves its
                // layout text unchanged.
                if (platformType.equals(String.valueOf(Constants.primaryMode))) {
                    modeView.setText(getString(R.string.str_cash_net));
                } else if (platformType.equals(String.valueOf(Constants.secondaryMode))) {
                    modeView.setText(getString(R.string.str_credit_net));
                }
            }
            typeView.setText(detail.getGroupType());
            // Assumes a non-null amount. A leading minus sign marks money going out: "-20.00" is
            // drawn green and "20.00" is drawn red.
            if (detail.getAmount().startsWith("-")) {
                amountView.setTextColor(Color.parseColor("#5ab653"));
            } else {
                amountView.setTextColor(Color.parseColor("#cd3c29"));
            }
            amountView.setText(detail.getAmount() + "元");
            timeView.setText(DateUtils.formatDateTimeSeconds(detail.getCreateTime()));
            noteView.setText(detail.getOperateReason());
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        modeLayout = (RelativeLayout) findViewById(R.id.recording_account_details_mode_layout);
        modeView = (TextView) findViewById(R.id.recording_account_details_mode);
        orderView = (TextView) findViewById(R.id.recording_account_details_order);
        copyButton = (Button) findViewById(R.id.recording_account_details_copy);
        typeView = (TextView) findViewById(R.id.recording_account_details_type);
        amountView = (TextView) findViewById(R.id.recording_account_details_account);
        timeView = (TextView) findViewById(R.id.recording_account_details_time);
        noteView = (TextView) findViewById(R.id.recording_account_details_note);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_account_details2));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new AccountDetailsBackListener(this));

        copyButton.setOnClickListener(new CopyOrderNoClickListener(this));

        // The listener is called on every layout pass of the note view, not only the first.
        noteView.getViewTreeObserver().addOnGlobalLayoutListener(new AccountDetailsGravityListener(this));
    }
}
