/*
 * Submit handler that validates the form, then sends either the login password or the pay
 * password, depending on the activity's resetType.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class ResetPasswordSubmitListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordSubmitListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            if (activity.resetType.equals("reset_loginpwd")) {
                activity.submitLoginPassword();
            } else {
                // Any other resetType value passes validation but submits nothing.
                if (activity.resetType.equals("reset_transpwd")) {
                    activity.submitPayPassword();
                }
            }
        }
    }
}
