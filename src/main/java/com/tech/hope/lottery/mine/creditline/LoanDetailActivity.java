/*
 * Displays one loan record, passed in the intent as a serialized LoanRecordingInfo under
 * loan_detail. onCreate must call initViews before showDetail, because showDetail writes into the
 * text views that initViews looks up. The screen is read-only, and its only control is the back
 * button.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.DateUtils;

import com.tech.hope.bean.LoanRecordingInfo;
import com.tech.jingcai.lottery.R;

public class LoanDetailActivity extends Activity {

    private TextView amountText, statusText, overdueText;
    private TextView returnedText, loanTimeText, repayTimeText, lastRepayText;

    /**
     * Null when the extra is missing, and then every field keeps its layout text.
     */
    private LoanRecordingInfo loanRecord;

    @SuppressLint("SetTextI18n")
    private void showDetail() {
        if (loanRecord != null) {
            amountText.setText(loanRecord.getBorrowAmount() + "元");
            statusText.setText(loanRecord.getFinishTxt());
            // Status "1" is shown in red and any other status in green. The text itself comes from
            // getFinishTxt.
            if (loanRecord.getStatus().equals("1")) {
                statusText.setTextColor(Color.parseColor("#CD3C29"));
            } else {
                statusText.setTextColor(Color.parseColor("#74BA9D"));
            }
            // A "-" from the record means no overdue days and is shown as "--" in grey. Any other
            // value gets a day suffix in red, so "3" becomes "3天".
            if (loanRecord.getOverdueTxt().equals("-")) {
                overdueText.setText("--");
                overdueText.setTextColor(Color.parseColor("#666666"));
            } else {
                overdueText.setText(loanRecord.getOverdueTxt() + "天");
                overdueText.setTextColor(Color.parseColor("#CD3C29"));
            }
            // A "-" repayment time is likewise shown as "--", and other values are shown as given.
            if (loanRecord.getBacktext().equals("-")) {
                repayTimeText.setText("--");
            } else {
                repayTimeText.setText(loanRecord.getBacktext());
            }
            returnedText.setText(loanRecord.getBackAmount() + "元");
            // The creation time is formatted to seconds by DateUtils, while the last-repayment
            // text is shown unformatted.
            loanTimeText.setText(DateUtils.formatDateTimeSeconds(loanRecord.getCreateTime()));
            lastRepayText.setText(loanRecord.getNewLastTime());
        }
    }

    private void initViews() {
        final ImageView backButton = (ImageView) findViewById(R.id.mine_creditline_loan_detail_back);
        amountText = (TextView) findViewById(R.id.mine_creditline_detail_loan_amount);
        statusText = (TextView) findViewById(R.id.mine_creditline_detail_repay_status);
        overdueText = (TextView) findViewById(R.id.mine_creditline_detail_overdue_days);
        returnedText = (TextView) findViewById(R.id.mine_creditline_detail_amount_returned);
        loanTimeText = (TextView) findViewById(R.id.mine_creditline_detail_loan_time);
        repayTimeText = (TextView) findViewById(R.id.mine_creditline_detail_repay_time);
        lastRepayText = (TextView) findViewById(R.id.mine_creditline_detail_last_repayment);
        View v = findViewById(R.id.mine_creditline_loan_detail_statebar);
        // The placeholder view takes the status bar height so content sits below the transparent
        // bar set in onCreate.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));
        backButton.setOnClickListener(new LoanDetailBackClickListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_loan_detail);
        StatusBarUtil.setTransparent(this);
        loanRecord = (LoanRecordingInfo) getIntent().getSerializableExtra("loan_detail");
        initViews();
        showDetail();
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
}
