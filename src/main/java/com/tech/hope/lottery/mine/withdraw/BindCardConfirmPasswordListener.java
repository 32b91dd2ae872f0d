/*
 * Copies the finished confirmation entry from the password widget into the bind-card activity's
 * confirmPassword field, replacing any earlier entry.
 */
package com.tech.hope.lottery.mine.withdraw;

import com.tech.hope.widget.PasswordInputEdt;

class BindCardConfirmPasswordListener implements PasswordInputEdt.OnInputOverListener {

    final WithdrawBindCardActivity activity;

    BindCardConfirmPasswordListener(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputOver(String confirmPwd) {
        activity.confirmPassword = confirmPwd;
    }
}
