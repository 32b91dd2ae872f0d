/*
 * TextWatcher that re-checks the whole login form after any change to the field it is attached to.
 * Whichever field changes, all three are evaluated together.
 */
package com.tech.hope.lottery.mine.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.tech.jingcai.lottery.R;

/**
 * Login input watcher two - 登录输入框监听器2
 */
class LoginInputWatcherTwo implements TextWatcher {
    final LoginActivity activity;

    LoginInputWatcherTwo(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All five conditions must hold. For example, username 8, password 32 and captcha 4
        // enables the button, while password 33 disables it.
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
