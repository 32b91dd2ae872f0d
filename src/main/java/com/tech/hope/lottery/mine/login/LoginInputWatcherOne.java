/*
 * TextWatcher that checks all three login fields again after each edit. It switches the login
 * button between its enabled and disabled backgrounds and keeps loginEnabled in step with that
 * choice.
 */
package com.tech.hope.lottery.mine.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.tech.jingcai.lottery.R;

/**
 * Login input watcher one - 登录输入框监听器1
 */
class LoginInputWatcherOne implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcherOne(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The rule is a username of 4 to 16 characters, a password of 6 to 32, and a captcha of at
        // least one. For example, a 3-character username fails no matter how long the password is.
        if (activity.usernameInput.getText().length() >= 4
                && activity.usernameInput.getText().length() <= 16
                && activity.passwordInput.getText().length() >= 6
                && activity.passwordInput.getText().length() <= 32
                && activity.captchaInput.getText().length() > 0) {
            activity.loginButton.setBackgroundResource(R.drawable.login_btn_selector);
            activity.loginEnabled = true;
        } else {
            activity.loginButton.setBackgroundResource(R.drawable.register_btn_disabled);
            activity.loginEnabled = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
