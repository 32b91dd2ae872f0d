package com.tech.hope.lottery.mine.creditline;

import com.tech.hope.widget.CommonCustomDialog;

/**
 * Closes the amount application page once the application has been
 * accepted for review.
 */
class AmountSubmittedListener implements CommonCustomDialog.ConfirmListener {
    final ApplyForAmountCallback callback;

    AmountSubmittedListener(ApplyForAmountCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        // Runs only after the user confirms the success dialog, so the page stays open until then.
        callback.activity.finish();
    }
}
