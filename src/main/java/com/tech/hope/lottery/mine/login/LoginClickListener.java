/*
 * Click handler that makes LoginActivity request and show a new captcha image each time the view
 * it is set on is tapped.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

/**
 * 登录界面点击监听器 - 点击时重新加载验证码
 */
class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCaptcha();
    }
}
