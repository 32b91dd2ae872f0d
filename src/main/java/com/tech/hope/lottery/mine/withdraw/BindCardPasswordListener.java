/*
 * Copies each finished entry from the password widget into the bind-card activity's password
 * field, replacing any earlier value.
 */
package com.tech.hope.lottery.mine.withdraw;

import com.tech.hope.widget.PasswordInputEdt;

class BindCardPasswordListener implements PasswordInputEdt.OnInputOverListener {

    final WithdrawBindCardActivity activity;

    BindCardPasswordListener(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputOver(String password) {
        activity.password = password;
    }
}
