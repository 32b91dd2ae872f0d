/*
 * Back-button handler that finishes the owning LoanActivity without setting a result first.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class LoanBackClickListener implements View.OnClickListener {
    final LoanActivity activity;

    LoanBackClickListener(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
