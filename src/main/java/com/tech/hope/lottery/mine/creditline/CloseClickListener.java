/*
 * Handles the close button of the credit-line application page by finishing the activity, which
 * returns the user to the previous screen.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

/**
 * Closes the credit-line application page.
 */
class CloseClickListener implements View.OnClickListener {
    final ApplyForCreditLineActivity activity;

    CloseClickListener(ApplyForCreditLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
