/*
 * Confirm-button handler for LoanActivity: submitBorrow sends the request only after validateInput
 * returns true.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class LoanConfirmClickListener implements View.OnClickListener {
    final LoanActivity activity;

    LoanConfirmClickListener(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitBorrow();
        }
    }
}
