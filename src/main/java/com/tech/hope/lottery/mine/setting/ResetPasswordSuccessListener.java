/*
 * Confirm handler for the dialog shown after a successful password reset. Confirming asks the
 * AppManager singleton to finish its registered activities.
 */
package com.tech.hope.lottery.mine.setting;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

class ResetPasswordSuccessListener implements CommonCustomDialog.ConfirmListener {
    final ResetPasswordResponseCallback callback;

    ResetPasswordSuccessListener(ResetPasswordResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishActivities();
    }
}
