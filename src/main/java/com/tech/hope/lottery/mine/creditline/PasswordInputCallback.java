/*
 * Stores the finished password entry in LoanActivity.payCode when PasswordInputEdt reports the
 * input is complete; nothing is sent here.
 */
package com.tech.hope.lottery.mine.creditline;

import com.tech.hope.widget.PasswordInputEdt;

class PasswordInputCallback implements PasswordInputEdt.OnInputOverListener {
    final LoanActivity activity;

    PasswordInputCallback(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void onInputOver(String input) {
        activity.payCode = input;
    }
}
