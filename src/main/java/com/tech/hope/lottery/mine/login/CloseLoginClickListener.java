/*
 * Click handler that closes LoginActivity by finishing it, which returns to the screen below it in
 * the back stack.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

/**
 * Close login button click listener - 关闭登录按钮点击监听器
 */
class CloseLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    CloseLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
