/*
 * Screen for creating a sub-account from a username, a password and its confirmation. bindViews
 * sets up the top bar and attaches SettingAccountSubmitListener to the submit button.
 * validateInput checks the typed values, and addChildAccount posts them to
 * member/account/add-child, with the reply going to SetAccountCallback. The loading dialog is
 * created only when none is held, cancelled and cleared by dismissLoading, and released in
 * onDestroy together with requests tagged with this activity.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 创建指定的用户名 以及密码 、确认密码  用户类型
 */
public class SettingAccountActivity extends Activity {
    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private Button submitButton;
    private LoadingDialog loadingDialog;
    /**
     * Sent as user_type; it starts at 2 and nothing in this class changes it.
     */
    private int userType = 2;

    /**
     * Sends the EditText contents as typed and runs no checks of its own, because the length and
     * match rules live in validateInput; r_type is always sent as "3".
     */
    final void addChildAccount() {
        showLoading();
        String requestUrl = Constants.baseUrl + "member/account/add-child";
        PostRequest request = OkHttpManager.newPostRequest();
        request = request.url(requestUrl);
        request = request.tag(this);
        request.addParam("user_type", "" + userType);
        request.addParam("username", usernameEdit.getText().toString());
        request.addParam("password", passwordEdit.getText().toString());
        request.addParam("confirm_password", confirmPasswordEdit.getText().toString());
        request.addParam("r_type", "3");
        request.build().execute(new SetAccountCallback(this));
    }

    /**
     * 显示Loading
     */
    private void showLoading() {
        // A dialog is created and shown only when none is held, so a second submit while one is
        // open does not stack another; dismissLoading nulls the field so the next call builds a
        // new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_setting_account);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the dialog, then after super.onDestroy cancels every request that
        // addChildAccount tagged with this activity.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
        OkHttpManager.getDefault().cancel(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void bindViews() {
        usernameEdit = (EditText) findViewById(R.id.agent_setaccount_username);
        passwordEdit = (EditText) findViewById(R.id.agent_setaccount_pwd);
        confirmPasswordEdit = (EditText) findViewById(R.id.agent_setaccount_pwd_again);
        submitButton = (Button) findViewById(R.id.agent_setaccount_btn_post);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_set_account));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new SettingAccountBackListener(this));

        submitButton.setOnClickListener(new SettingAccountSubmitListener(this));
    }

    final boolean validateInput() {
        String userName = usernameEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String confirmPassword = confirmPasswordEdit.getText().toString();
        // The rules are checked in order and only the first failure shows its toast: username of 4
        // to 16 characters, password of 6 to 32, then an exact match with the confirmation. For
        // example, "abc" fails at once with the username message, and "abcd" with password "12345"
        // gets the password message.
        if (userName.length() >= 4 && userName.length() <= 16) {
            if (password.length() >= 6 && password.length() <= 32) {
                if (password.equals(confirmPassword)) {
                    return true;
                } else {
                    Toast.makeText(this, "两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(this, "密码长度必须在6-32位之间，请重新输入", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(this, "用户名的长度必须在4-16位之间，请重新输入", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    final void showMessageDialog(String message) {
        // setCancelable(false) stops the back key and outside taps from closing the message.
        Dialog dialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn), -1);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 关闭Loading
     */
    final void dismissLoading() {
        // Unlike the ReportActivity version, this cancels and nulls the dialog, so showLoading
        // creates a fresh one next time; it does nothing once the activity is finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
