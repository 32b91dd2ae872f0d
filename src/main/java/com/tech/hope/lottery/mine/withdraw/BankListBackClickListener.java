/*
 * Closes the bank list screen when the view this listener is attached to is clicked, by finishing
 * the activity it was given.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class BankListBackClickListener implements View.OnClickListener {

    final WithdrawBankListActivity activity;

    BankListBackClickListener(WithdrawBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
