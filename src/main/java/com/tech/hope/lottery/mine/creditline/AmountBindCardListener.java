/*
 * Opens the bind-card screen when the user confirms the dialog that ApplyForAmountCallback shows
 * for error code 16406. The screen is started from the callback's activity with the boolean extra
 * "from_credit" set to true.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import com.tech.hope.lottery.mine.withdraw.WithdrawBindCardActivity;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * Starts the bind-card activity when a card binding is required but missing.
 */
class AmountBindCardListener implements CommonCustomDialog.ConfirmListener {
    /**
     * Only the callback's activity is used: it is both the Intent's context and the screen that
     * starts the new one.
     */
    final ApplyForAmountCallback callback;

    AmountBindCardListener(ApplyForAmountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(callback.activity, WithdrawBindCardActivity.class);
        intent.putExtra("from_credit", true);
        callback.activity.startActivity(intent);
    }
}
