/*
 * Screen where a user asks to raise an existing credit limit. onCreate reads the credit figures
 * and level details from the intent extras. It derives the upper bound maxLimit from borrow_credit
 * and total_credit, then initViews wires the listeners and fillViews shows the values. checkAmount
 * validates the typed amount against minLimit..maxLimit and stores it in amountInput. submitAmount
 * then posts that value to credit/credit/apply, with ApplyForAmountCallback handling the reply, so
 * checkAmount must run before submitAmount. One LoadingDialog field is shared by showLoading,
 * dismissLoading and onDestroy.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.NumberUtils;

import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 立即申请申请额度页面
 */
public class ApplyForAmountActivity extends Activity {

    private ImageView backButton;
    private TextView totalView, availableView, usedView,
            isOverdueView, limitView, levelView, giftView, weekView, monthView, upgradeView;
    private EditText moneyInput;
    private Button postButton;

    /**
     * All amounts are kept as the strings received. maxLimit is the only one computed here rather
     * than read from an extra.
     */
    private String totalCredit, availableCredit, usedCredit,
            minLimit, maxLimit, gift, week, month;
    private boolean isOverdue;
    /**
     * Written by checkAmount and read by submitAmount, so it holds the last validated text.
     */
    private String amountInput;
    /**
     * -1 means the "level" extra was absent; fillViews then leaves the level label untouched.
     */
    private int level;


    /**
     * Null whenever no spinner is showing; showLoading and dismissLoading keep at most one
     * instance alive.
     */
    private LoadingDialog loadingDialog;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_amount_back);
        totalView = (TextView) findViewById(R.id.mine_creditline_amount_total);
        availableView = (TextView) findViewById(R.id.mine_creditline_amount_available);
        usedView = (TextView) findViewById(R.id.mine_creditline_amount_used);
        isOverdueView = (TextView) findViewById(R.id.mine_creditline_amount_isoverdue);
        limitView = (TextView) findViewById(R.id.mine_creditline_amount_limit);
        moneyInput = (EditText) findViewById(R.id.mine_creditline_amount_money);
        postButton = (Button) findViewById(R.id.mine_creditline_amount_post);
        levelView = (TextView) findViewById(R.id.mine_creditline_amount_level);
        giftView = (TextView) findViewById(R.id.mine_creditline_amount_gift);
        weekView = (TextView) findViewById(R.id.mine_creditline_amount_week);
        monthView = (TextView) findViewById(R.id.mine_creditline_amount_month);
        upgradeView = (TextView) findViewById(R.id.mine_creditline_amount_upgrade);
        findViewById(R.id.mine_creditline_amount_statebar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));

        backButton.setOnClickListener(new ApplyBackClickListener(this));//返回按钮的点击监听
        postButton.setOnClickListener(new ApplySubmitClickListener(this));//提交按钮的点击监听
        moneyInput.addTextChangedListener(new CreditTextWatcher(this));

    }

    /**
     * Returns false after a toast on the first failing check, in this order: empty input, missing
     * or empty bounds, then out of range.
     */
    final boolean checkAmount() {//检查填充的金额
        amountInput = moneyInput.getText().toString();
        if (amountInput.equals("")) {
            Toast.makeText(this, "请输入申请额度", Toast.LENGTH_SHORT).show();
            return false;
        } else if (maxLimit == null || minLimit == null || maxLimit.equals("") || minLimit.equals("")) {
            Toast.makeText(this, "额度范围有误", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // The bounds are inclusive, and the input is parsed as a whole number. For example,
            // with minLimit "100" and maxLimit "500.000", "500" passes while "501" and "99" fail.
            if (Long.parseLong(amountInput) > Double.parseDouble(maxLimit) || Long.parseLong(amountInput) < Double.parseDouble(minLimit)) {
                Toast.makeText(this, "请输入正确的提额范围", Toast.LENGTH_SHORT).show();
                return false;
            } else
                return true;
        }
    }

    private void showLoading() {
        // Creating only when null means repeated calls during one request never stack a second
        // spinner.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_applyfor_amount);
        StatusBarUtil.setTransparent(this);

        totalCredit = getIntent().getStringExtra("total_credit");
        availableCredit = getIntent().getStringExtra("available_credit");
        usedCredit = getIntent().getStringExtra("used_credit");
        isOverdue = getIntent().getBooleanExtra("is_overdue", false);
        minLimit = getIntent().getStringExtra("min_limit");
        gift = getIntent().getStringExtra("gift");
        week = getIntent().getStringExtra("week");
        month = getIntent().getStringExtra("month");
        level = getIntent().getIntExtra("level", -1);

        String borrowCredit = getIntent().getStringExtra("borrow_credit");

        //计算可申请额度
        if (borrowCredit != null && totalCredit != null) {
            double bBorrowCredit = Double.parseDouble(borrowCredit);
            double bTotalCredit = Double.parseDouble(totalCredit);
            double dMax = NumberUtils.subtract2(bBorrowCredit, bTotalCredit);
            // A negative result is clamped to "0", so the upper bound shown and checked never
            // drops below zero. Otherwise it is formatted to three decimals.
            if (dMax < 0)
                maxLimit = "0";
            else
                maxLimit = NumberUtils.formatThreeDecimals(dMax);
        }

        // initViews must run before fillViews, because fillViews writes into the views that
        // initViews looks up.
        initViews();
        fillViews();
    }

    @Override
    protected void onDestroy() {
        // This cancels the dialog even while finishing, which covers the case dismissLoading skips
        // when isFinishing() is true.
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
     * amountInput is sent as-is, so this depends on a preceding successful checkAmount call.
     */
    final void submitAmount() {//申请信用额度网络请求
        String url = Constants.baseUrl + "credit/credit/apply";
        showLoading();
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("amount", amountInput);
        request.build().execute(new ApplyForAmountCallback(this));
    }

    final void dismissLoading() {
        // Once the activity is finishing, the dialog is left for onDestroy to cancel. Nulling it
        // here lets the next showLoading create a fresh one.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void fillViews() {
        if (totalCredit != null)
            totalView.setText(totalCredit);
        if (availableCredit != null)
            availableView.setText(availableCredit);
        if (usedCredit != null)
            usedView.setText(usedCredit);
        if (isOverdue)
            isOverdueView.setText("是");
        else
            isOverdueView.setText("否");
        if (level != -1)
            levelView.setText("LV" + level);
        if (gift != null)
            giftView.setText(gift);
        if (week != null)
            weekView.setText(week);
        if (month != null)
            monthView.setText(month);
        if (maxLimit != null)
            upgradeView.setText(maxLimit);
        // The range hint is shown only when both bounds are known. For example, minLimit "100" and
        // maxLimit "500.000" display as "(申请额度范围为100 ～ 500.000)".
        if (minLimit != null && maxLimit != null)
            limitView.setText("(申请额度范围为" + minLimit + " ～ " + maxLimit + ")");
    }

}
