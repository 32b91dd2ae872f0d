/*
 * Click handler for a button inside an AlertDialog on the recovery step screen. It closes the
 * dialog and then asks the activity to run its captcha check.
 */
package com.tech.hope.lottery.mine.login;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * 关闭对话框监听器 - 关闭对话框并检查验证码
 */
class DismissDialogClickListener implements View.OnClickListener {
    final FindPasswordStepActivity activity;
    final AlertDialog dialog;

    DismissDialogClickListener(FindPasswordStepActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before checkCaptcha runs, so it is already closed when the check
        // starts.
        dialog.dismiss();
        activity.checkCaptcha();
    }
}
