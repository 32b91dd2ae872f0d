/*
 * Confirm handler built around a ResetPwdCallback. Confirming asks the AppManager singleton to
 * finish its registered activities.
 */
package com.tech.hope.lottery.mine.setting;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

class ResetPwdConfirmListener implements CommonCustomDialog.ConfirmListener {
    final ResetPwdCallback callback;

    ResetPwdConfirmListener(ResetPwdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishActivities();
    }
}
