/*
 * Lets the user borrow against a credit line. It shows the available credit and balance passed in
 * by the caller, takes an amount and a four-digit trade password, and posts them to the credit
 * borrow endpoint. validateInput must pass before submitBorrow, because submitBorrow sends the
 * amount field that validateInput reads from the input box. The caller receives result 75 in two
 * cases: from onBackPressed once borrowSubmitted is set, or after request 30 comes back with 76.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.PasswordInputEdt;
import com.tech.jingcai.lottery.R;

public class LoanActivity extends Activity {

    private ImageView backButton;
    private TextView limitText;
    TextView surplusText;
    private TextView totalText, dateText;
    private EditText inputEdit;
    private PasswordInputEdt pwdInput;
    private Button postButton;
    private TextView noticeText, aboutText;

    /**
     * At most one loading dialog exists. It is created on demand in showLoading and reset to null
     * when cancelled, so a later showLoading builds a fresh one.
     */
    private LoadingDialog loadingDialog;
    private String amount, availableCredit;
    /**
     * Package-private so the listeners and callbacks in this package can read and write them.
     */
    String payCode, userBalance;

    /**
     * When true, leaving with back sets result 75 for the caller.
     */
    boolean borrowSubmitted = false;

    private void showLoading() {
        // A dialog that is already showing is left as it is instead of being stacked.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 30 answered with 76 is passed up as result 75, and this screen closes.
        if (requestCode == 30 && resultCode == 76) {
            this.setResult(75, new Intent(LoanActivity.this, CreditManagerActivity.class));
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (borrowSubmitted) {
            this.setResult(75, new Intent(this, CreditManagerActivity.class));
            this.finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_loan);
        StatusBarUtil.setTransparent(this);
        this.availableCredit = this.getIntent().getStringExtra("available_credit");
        this.userBalance = this.getIntent().getStringExtra("user_balance");
        bindViews();
        showBalance();
    }

    @Override
    protected void onDestroy() {
        // An open dialog is closed before the activity is torn down.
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

    @SuppressLint("SetTextI18n")
    private void showBalance() {
        // Null extras leave the layout's default text in place.
        if (this.availableCredit != null) {
            limitText.setText("(可借款金额：" + this.availableCredit + " 元)");
        }
        if (this.userBalance != null) {
            totalText.setText(this.userBalance + " 元");
        }
        // The date line comes from DateUtils.dateIn30Days and does not depend on the entered
        // amount.
        dateText.setText(DateUtils.dateIn30Days());
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_loan_back);
        limitText = (TextView) findViewById(R.id.mine_creditline_loan_limit);
        inputEdit = (EditText) findViewById(R.id.mine_creditline_loan_input);
        totalText = (TextView) findViewById(R.id.mine_creditline_loan_total);
        surplusText = (TextView) findViewById(R.id.mine_creditline_loan_surplus);
        dateText = (TextView) findViewById(R.id.mine_creditline_loan_date);
        pwdInput = (PasswordInputEdt) findViewById(R.id.mine_creditline_loan_pwd);
        postButton = (Button) findViewById(R.id.mine_creditline_loan_post);
        noticeText = (TextView) findViewById(R.id.mine_creditline_loan_notice);
        aboutText = (TextView) findViewById(R.id.mine_creditline_loan_about);
        View v = findViewById(R.id.mine_creditline_loan_statebar);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));

        // The password box draws borders of width 3, light grey normally and darker grey for the
        // chosen cell.
        pwdInput.setRectStroke(3);
        pwdInput.setRectNormalColor(Color.parseColor("#eeeeee"));
        pwdInput.setRectChooseColor(Color.parseColor("#888888"));

        pwdInput.setOnInputOverListener(new PasswordInputCallback(this));
        backButton.setOnClickListener(new LoanBackClickListener(this));
        postButton.setOnClickListener(new LoanConfirmClickListener(this));
        noticeText.setOnClickListener(new LoanNoticeClickListener(this));
        aboutText.setOnClickListener(new LoanQuotaClickListener(this));
        inputEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty amount, missing
     * password, password length other than 4, then missing credit or an amount above it. For
     * example, amount "500" with availableCredit "300.00" fails because 500 > 300.0. The amount
     * read here is kept in the field for submitBorrow.
     */
    final boolean validateInput() {
        amount = inputEdit.getText().toString();
        if (amount.equals("")) {
            Toast.makeText(LoanActivity.this, "请输入借款金额", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (payCode == null || payCode.equals("")) {
                Toast.makeText(LoanActivity.this, "请输入交易密码", Toast.LENGTH_SHORT).show();
                return false;
            } else if (payCode.length() != 4) {
                Toast.makeText(LoanActivity.this, "交易密码为四位有效数字", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (availableCredit == null || availableCredit.equals("")
                        || Long.parseLong(amount) > Double.parseDouble(availableCredit)) {
                    Toast.makeText(LoanActivity.this, "借款金额需小于等于可用额度", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Posts the amount kept by the last validateInput and the current payCode, shows the loading
     * dialog, and hands the reply to LoanBorrowCallback.
     */
    final void submitBorrow() {
        final String url = Constants.baseUrl + "credit/credit/borrow";
        showLoading();
        PostRequest borrowReq = OkHttpManager.newPostRequest();
        borrowReq.url(url);
        borrowReq.addParam("amount", amount);
        borrowReq.addParam("pay_code", payCode);
        borrowReq.build().execute(new LoanBorrowCallback(this));
    }

    final void dismissLoading() {
        // Once the activity is finishing, this leaves cancellation to onDestroy.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
