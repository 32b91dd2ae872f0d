/*
 * Screen for a first credit-line application. onCreate reads min_limit, borrow_credit and the
 * level details from the extras, then initViews wires the listeners and fillViews displays them.
 * checkAmount validates the typed amount against minLimit..borrowCredit and saves it in moneyText.
 * submitAmount posts moneyText to credit/credit/apply with CreditLineCallback, so the check must
 * come first. The resultPending flag decides whether a back press reports result code 58 to the
 * caller.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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

import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 立即申请信用额度页面
 */
public class ApplyForCreditLineActivity extends Activity {

    private ImageView backButton;
    private TextView ruleView, limitView, levelView, giftView, weekView, monthView, borrowView;
    EditText moneyInput;
    private Button postButton;

    /**
     * borrowCredit serves as the upper bound of the allowed range; moneyText is set by checkAmount
     * and read by submitAmount.
     */
    private String minLimit, borrowCredit, gift, week, month, moneyText;
    private int level;


    private LoadingDialog loadingDialog;

    /**
     * Within this class it is only read, by onBackPressed. When true, leaving by back returns
     * result code 58.
     */
    boolean resultPending = false;

    /**
     * Posts the value last stored by checkAmount. A loading spinner is shown first, and
     * dismissLoading is the way to close it.
     */
    final void submitAmount() {
        String url = Constants.baseUrl + "credit/credit/apply";
        showLoading();
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        request.addParam("amount", moneyText);
        request.build().execute(new CreditLineCallback(this));
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // With resultPending set, the result code 58 and an intent naming LargerPosterActivity are
        // recorded before the activity finishes.
        if (resultPending) {
            Intent intent = new Intent(this, LargerPosterActivity.class);
            setResult(58, intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_applyfor);
        StatusBarUtil.setTransparent(this);

        minLimit = getIntent().getStringExtra("min_limit");
        borrowCredit = getIntent().getStringExtra("borrow_credit");
        gift = getIntent().getStringExtra("gift");
        week = getIntent().getStringExtra("week");
        month = getIntent().getStringExtra("month");
        // -1 stands for a missing "level" extra and suppresses the level label in fillViews.
        level = getIntent().getIntExtra("level", -1);

        initViews();

        fillViews();
    }

    @Override
    protected void onDestroy() {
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

    @SuppressLint("SetTextI18n")
    private void fillViews() {
        if (borrowCredit != null)
            borrowView.setText(borrowCredit);
        // The hint shows the same bounds checkAmount enforces. For example, "100" and "2000"
        // display as "(申请额度范围为100 ～ 2000)".
        if (minLimit != null && borrowCredit != null)
            limitView.setText("(申请额度范围为" + minLimit + " ～ " + borrowCredit + ")");

        if (level != -1)
            levelView.setText("LV" + level);
        if (gift != null)
            giftView.setText(gift);
        if (week != null)
            weekView.setText(week);
        if (month != null)
            monthView.setText(month);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_applyfor_back);
        ruleView = (TextView) findViewById(R.id.mine_creditline_applyfor_rule);
        moneyInput = (EditText) findViewById(R.id.mine_creditline_applyfor_money);
        postButton = (Button) findViewById(R.id.mine_creditline_applyfor_post);
        limitView = (TextView) findViewById(R.id.mine_creditline_applyfor_limit);
        levelView = (TextView) findViewById(R.id.mine_creditline_applyfor_level);
        giftView = (TextView) findViewById(R.id.mine_creditline_applyfor_gift);
        weekView = (TextView) findViewById(R.id.mine_creditline_applyfor_week);
        monthView = (TextView) findViewById(R.id.mine_creditline_applyfor_month);
        borrowView = (TextView) findViewById(R.id.mine_creditline_applyfor_borrow);
        findViewById(R.id.mine_creditline_applyfor_statebar).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));

        backButton.setOnClickListener(new CloseClickListener(this));//返回按钮的点击监听
        ruleView.setOnClickListener(new CreditRulesClickListener(this));//信用台主规则的点击监听
        postButton.setOnClickListener(new ApplyCreditLineClickListener(this));//提交按钮的点击监听
        moneyInput.addTextChangedListener(new CreditTextWatcher(this));

    }

    final boolean checkAmount() {//检查填充的金额
        moneyText = moneyInput.getText().toString();
        if (moneyText.equals("")) {
            Toast.makeText(this, "请输入申请额度", Toast.LENGTH_SHORT).show();
            return false;
        } else if (borrowCredit == null || minLimit == null || borrowCredit.equals("") || minLimit.equals("")) {
            Toast.makeText(this, "额度范围有误", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Both ends are inclusive. With minLimit "100" and borrowCredit "2000", "2000" is
            // accepted but "2001" and "99" are rejected.
            if (Long.parseLong(moneyText) > Double.parseDouble(borrowCredit) || Long.parseLong(moneyText) < Double.parseDouble(minLimit)) {
                Toast.makeText(this, "请输入正确的额度范围", Toast.LENGTH_SHORT).show();
                return false;
            } else
                return true;
        }
    }

    final void dismissLoading() {//关闭等待圈
        // While finishing, the dialog stays for onDestroy to cancel; after a cancel the field is
        // nulled so showLoading can make a new one.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
