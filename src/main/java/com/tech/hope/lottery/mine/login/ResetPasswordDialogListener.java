/*
 * Confirm listener for the password-reset success dialog. Confirming calls AppManager's
 * finishTabActivities, so which screens close depends on that method.
 */
package com.tech.hope.lottery.mine.login;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 重置密码对话框监听器
 */
class ResetPasswordDialogListener implements CommonCustomDialog.ConfirmListener {
    final ResetPasswordCallback resetCallback;

    ResetPasswordDialogListener(ResetPasswordCallback resetCallback) {
        this.resetCallback = resetCallback;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishTabActivities();
    }
}
