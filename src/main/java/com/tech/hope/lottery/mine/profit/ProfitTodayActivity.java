/*
 * Shows profit figures for one chosen day. onCreate binds the views and click handlers, puts the
 * current date in the date label, builds a date picker, then requests the data. The request's
 * search_time comes straight from the date label, so that label holds the selected date. Picking a
 * new date rewrites the label and calls loadProfitData again. The details button passes the label
 * text and the details list on to ProfitDetailsActivity.
 */
package com.tech.hope.lottery.mine.profit;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.ProfitDetailsInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.DateTimePickerDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class ProfitTodayActivity extends Activity {

    /**
     * Fields left package-private are read by the same-package listeners that receive this
     * activity.
     */
    TextView amountTodayView;
    TextView rechargeTodayView;
    TextView withdrawTodayView;

    TextView dateView;
    TextView bettingAmountView;
    TextView winningAmountView;
    TextView freeRewardView;
    TextView returnAmountView;
    TextView rechargeAmountView;
    TextView withdrawAmountView;
    TextView allAmountView;


    private LoadingDialog progressDialog;
    private TextView researchDetailsView;
    ArrayList<ProfitDetailsInfo> details;


    DateTimePickerDialog datePicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_profit);
        bindViews();
        // initDatePicker must follow bindViews because it writes into dateView. loadProfitData
        // must come after both because its URL reads the date text.
        initDatePicker();
        loadProfitData();
    }

    private void initDatePicker() {
        String currentDate = DateUtils.currentDate();
        dateView.setText(currentDate);

        datePicker = new DateTimePickerDialog(this, new DatePickedListener(this), "1970-01-01 00:00:00", DateUtils.currentDateTime());
        datePicker.applyTheme();
    }


    /**
     * 加载今日收益
     */
    final void loadProfitData() {
        // The date label text is appended unencoded as the search_time value, so the label must
        // hold a plain date string.
        final String url = Constants.baseUrl + "currency/bill/profit-loss-day?search_time=" + dateView.getText();
        showLoading();
        RequestCall request = OkHttpManager.newRequestBuilder().url(url).tag(this).build();
        // The reply goes to ProfitTodayCallback, which is handed this activity.
        request.execute(new ProfitTodayCallback(this));
    }

    /**
     * Creates and shows a loading dialog only when none is open, so several loads started before a
     * reply share one dialog.
     */
    private void showLoading() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
        }
    }

    /**
     * Cancels the dialog and clears the field so the next showLoading creates a fresh one. It does
     * nothing when no dialog is open. It is package-private for callers in the same package.
     */
    final void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Looks up every view, sets up the top bar's back and rules actions, and attaches the details
     * and date-pick click handlers.
     */
    private void bindViews() {
        amountTodayView = (TextView) findViewById(R.id.mine_profit_amount_today);
        rechargeTodayView = (TextView) findViewById(R.id.mine_profit_recharge_today);
        withdrawTodayView = (TextView) findViewById(R.id.mine_profit_withdraw_today);

        dateView = (TextView) findViewById(R.id.mine_profit_choose_date);
        bettingAmountView = (TextView) findViewById(R.id.mine_profit_betting_amount);
        winningAmountView = (TextView) findViewById(R.id.mine_profit_winning_amount);
        freeRewardView = (TextView) findViewById(R.id.mine_profit_free_reward);
        returnAmountView = (TextView) findViewById(R.id.mine_profit_return_amount);
        rechargeAmountView = (TextView) findViewById(R.id.mine_profit_recharge_amount);
        withdrawAmountView = (TextView) findViewById(R.id.mine_profit_withdraw_amount);
        allAmountView = (TextView) findViewById(R.id.mine_profit_all_amount);

        researchDetailsView = (TextView) findViewById(R.id.mine_profit_research_details);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_today_profit));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setRightText(getString(R.string.str_profit_report_rules));
        topBar.setLeftClickListener(new TodayBackClickListener(this));
        topBar.setRightClickListener(new RulesClickListener(this));

        researchDetailsView.setOnClickListener(new ViewDetailsClickListener(this));
        dateView.setOnClickListener(new PickDateClickListener(this));
    }
}
