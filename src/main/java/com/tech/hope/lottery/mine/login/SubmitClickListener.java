/*
 * Click handler for the new-password step. The password keyboard is hidden on every tap, and
 * submitNewPassword runs only if checkNewPasswords accepts the input.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

/**
 * 提交按钮点击监听器
 */
class SubmitClickListener implements View.OnClickListener {
    final FindPasswordStepActivity activity;

    SubmitClickListener(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidePasswordKeyboard();
        if (activity.checkNewPasswords()) {
            activity.submitNewPassword();
        }
    }
}
