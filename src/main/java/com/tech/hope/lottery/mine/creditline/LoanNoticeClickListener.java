/*
 * Opens a fresh LoanNoticeDialog over LoanActivity on each click, without setting a confirm
 * callback on it.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class LoanNoticeClickListener implements View.OnClickListener {
    final LoanActivity activity;

    LoanNoticeClickListener(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        new LoanNoticeDialog(activity).show();
    }
}
