/*
 * Screen for entering a new login or transaction password, with the mode read from the intent
 * extra "type" as "reset_loginpwd" or "reset_transpwd". The mode sets the title, the description
 * text and, for transaction passwords, a four-character input limit. validateInput stores the
 * entered password in newPwd, which submitLoginPassword or submitPayPassword then sends. The
 * activity registers with AppManager as both a plain and a tab activity, and onDestroy cancels
 * requests tagged with it.
 */
package com.tech.hope.lottery.mine.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class ResetPasswordActivity extends Activity {
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private Button submitButton;
    private TextView descriptionView;
    String tag = ResetPasswordActivity.class.getSimpleName();
    /**
     * Read once in onCreate. Any value other than the two known modes leaves the title empty.
     */
    String resetType;
    private String newPwd;

    private LoadingDialog loadingDialog;

    @Override public void onBackPressed() {
        // AppManager finishes its registered tab activities before the normal back handling runs.
        AppManager.getInstance().finishTabActivities();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_reset_pwd);

        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        AppManager.getInstance().addTabActivity(new WeakReference<Activity>(this));

        Intent intent = getIntent();
        resetType = intent.getStringExtra("type");

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests built with .tag(this) before the activity goes away.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    final void dismissLoading() {
        if (loadingDialog != null && !isFinishing())
            loadingDialog.dismiss();
    }


    @SuppressLint("SetTextI18n")
    private void initViews() {
        newPwdEdit = (EditText)findViewById(R.id.mine_setting_resetpwd_newpwd);
        confirmPwdEdit = (EditText)findViewById(R.id.mine_setting_resetpwd_again);
        submitButton = (Button)findViewById(R.id.mine_setting_resetpwd_edit);
        descriptionView = (TextView)findViewById(R.id.mine_setting_resetpwd_description);

        // Without a type, no top bar or submit listener is set up, so the submit button has no
        // click handler.
        if (resetType == null) {
            return;
        }

        String title = "";
        if (resetType.equals("reset_loginpwd")) {
            title = getString(R.string.str_reset_login_pwd);
            descriptionView.setText("说明：登录密码必须6-32位字符组成,不能为纯数字或字母");
        } else if (resetType.equals("reset_transpwd")) {
            title = getString(R.string.str_reset_transation_pwd);
            // LengthFilter(4) stops input after four characters; validateInput separately rejects
            // entries shorter than four.
            newPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            descriptionView.setText("说明：设置交易密码时只能输入四位数字");
        }

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(title);
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new ResetPasswordHelpListener(this));
        submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
    }




    final boolean validateInput() {
        // Saved to a field because both submit methods read newPwd rather than the edit text.
        newPwd = newPwdEdit.getText().toString();
        if (newPwd.equals("")) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        String rewpwd = confirmPwdEdit.getText().toString();

        if (rewpwd.equals("")) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!newPwd.equals(rewpwd)) {
            Toast.makeText(this, "再次输入密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both entries must be exactly four characters. With the input filter in place, the
        // failing case is a shorter entry such as 123.
        if (resetType.equals("reset_transpwd")) {
            if (newPwd.length() != 4 || rewpwd.length() != 4) {
                Toast.makeText(this, "交易密码长度为固定4位,请重新输入", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // For login passwords only the length is checked here, from 6 to 32 inclusive; for
        // example, 5 characters fail and 32 pass.
        if (resetType.equals("reset_loginpwd")) {
            String myNewPwd = newPwdEdit.getText().toString();
            if (myNewPwd.length() < 6 || myNewPwd.length() > 32) {
                Toast.makeText(this, "密码长度必须在6-32位之间，请重新输入", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }


    final void submitLoginPassword() {
        String url = Constants.baseUrl + "member/encrypt/newpassword";
        showLoading();
        // newPwd fills both new_pwd and rep_pwd, since validateInput already required the two
        // fields to match.
        OkHttpManager
                .newPostRequest()
                .url(url)
                .tag(this)
                .addParam("new_pwd", newPwd)
                .addParam("rep_pwd", newPwd)
                .build()
                .enqueue(new ResetPasswordResponseCallback(this));
    }

    final void submitPayPassword() {
        String url = Constants.baseUrl + "member/encrypt/reset-paypass";
        showLoading();
        // Uses the pay-password endpoint and its own parameter names, and hands the reply to
        // ResetPwdCallback instead of ResetPasswordResponseCallback.
        OkHttpManager
                .newPostRequest()
                .url(url)
                .tag(this)
                .addParam("new_pay_pwd", newPwd)
                .addParam("rep_pay_pwd", newPwd)
                .build()
                .enqueue(new ResetPwdCallback(this));
    }

    private void showLoading() {
        // Each call builds a new dialog, and dismissLoading only reaches the latest one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }
}
