/*
 * Handles the close button of the repayment page by finishing RepaymentActivity, which leaves any
 * selected records unsubmitted.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

/**
 * Closes the repayment page.
 */
class RepaymentCloseListener implements View.OnClickListener {
    final RepaymentActivity activity;

    RepaymentCloseListener(RepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
