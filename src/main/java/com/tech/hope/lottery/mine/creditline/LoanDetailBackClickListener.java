/*
 * Click handler that closes the owning LoanDetailActivity by calling finish, with no result set
 * first.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class LoanDetailBackClickListener implements View.OnClickListener {
    final LoanDetailActivity activity;

    LoanDetailBackClickListener(LoanDetailActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
