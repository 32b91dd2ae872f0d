/*
 * Shows one bet from a chase order. The lottery id, multiple, issue, platform type and the bet
 * itself all arrive as intent extras. onCreate binds the views first and fills them only when a
 * lottery id is present. In that case it also resolves lotteryName through LotteryTimerManager,
 * and that field is package-visible for the listener classes. The back button and the confirm
 * button are handled by listener classes that are handed this activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;
import app.util.NumberUtils;

import com.tech.hope.bean.AppendFollowbetsInfo;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class AppendDetailsActivity extends Activity {
    String lotteryName;
    String lotteryId;
    private String multiple;
    private String issue;
    private TextView titleView;
    private TextView periodsView;
    private TextView moneyView;
    private TextView noteView;
    private TextView multipleView;
    private TextView betNumberView;
    private Button confirmButton;
    private AppendFollowbetsInfo detail;
    private RelativeLayout modeLayout;
    private TextView modeView;
    private String platformType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_append_details);

        // Each extra may be absent and is then null. The checks below guard only lotteryId,
        // detail, multiple and platformType.
        lotteryId = getIntent().getStringExtra("lotteryId");
        multiple = getIntent().getStringExtra("multiple");
        issue = getIntent().getStringExtra("issue");
        platformType = getIntent().getStringExtra("platform_type");
        detail = (AppendFollowbetsInfo) getIntent().getSerializableExtra("detail_order");
        bindViews();
        // Without a lottery id, lotteryName stays null and every detail view keeps its layout
        // text.
        if (lotteryId != null) {
            lotteryName = LotteryTimerManager.getInstance().getPageCode(lotteryId);
            bindDetails();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindDetails() {
        if (detail != null) {
            // Unlike the account details screen, the share preference is read at bind time rather
            // than kept in a field.
            if (AppPreferences.getInstance().isPlatformShare() && platformType != null) {
                modeLayout.setVisibility(View.VISIBLE);
                if (platformType.equals(String.valueOf(Constants.primaryMode))) {
                    modeView.setText(getString(R.string.str_cash_net));
                } else if (platformType.equals(String.valueOf(Constants.secondaryMode))) {
                    modeView.setText(getString(R.string.str_credit_net));
                }
            }
            // The play name must have the form "name:type". For example, "A:B" is shown as "A(B)",
            // but a value without a colon yields a one-element array and indexing [1] throws.
            String[] playName = detail.getPlayName().split(":");
            titleView.setText(playName[0] + "(" + playName[1] + ")");
            periodsView.setText("第" + issue + "期");
            // The money line is filled only when a multiple is given. It is the bet amount
            // multiplied by the multiple through NumberUtils.multiply2, then formatted to three
            // decimals, so the multiple must parse as an int.
            if (multiple != null) {
                multipleView.setText(multiple + "倍");
                double account = NumberUtils.multiply2(Double.parseDouble(detail.getBetAmount()),
                        Integer.parseInt(multiple));
                String moneyString = NumberUtils.formatThreeDecimals(account);
                moneyView.setText(moneyString + "元");
            }
            // Shows the bet count from the bet itself, with the unit appended.
            noteView.setText(detail.getBetCount() + "注");
            betNumberView.setText(detail.getBetContent());
        }
    }

    private void bindViews() {
        modeLayout = (RelativeLayout) findViewById(R.id.recording_append_details_mode_layout);
        modeView = (TextView) findViewById(R.id.recording_append_details_mode);
        titleView = (TextView) findViewById(R.id.recording_append_details_title);
        periodsView = (TextView) findViewById(R.id.recording_append_details_periods);
        moneyView = (TextView) findViewById(R.id.recording_append_details_money);
        noteView = (TextView) findViewById(R.id.recording_append_details_note);
        multipleView = (TextView) findViewById(R.id.recording_append_details_multiple);
        betNumberView = (TextView) findViewById(R.id.recording_append_details_betnumber);
        confirmButton = (Button) findViewById(R.id.recording_append_details_btn);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_lottery_details));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new AppendDetailsCloseListener(this));

        confirmButton.setOnClickListener(new AppendDetailsShareListener(this));
    }
}
