/*
 * Submit handler that runs validateInputs. Only if it passes does it send the current text of the
 * old, new and confirm password fields, in that order, to submitNewPassword.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class UpdateLoginPwdSubmitListener implements View.OnClickListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdSubmitListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs()) {
            activity.submitNewPassword(activity.oldPwdInput.getText().toString(),
                    activity.newPwdInput.getText().toString(),
                    activity.confirmPwdInput.getText().toString());
        }
    }
}
