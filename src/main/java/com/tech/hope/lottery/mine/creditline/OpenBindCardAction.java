/*
 * Confirm action for the bank-card prompt in LoanBorrowCallback. It starts
 * WithdrawBindCardActivity from the callback's LoanActivity, with the boolean extra "from_credit"
 * set to true.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import com.tech.hope.lottery.mine.withdraw.WithdrawBindCardActivity;
import com.tech.hope.widget.CommonCustomDialog;

class OpenBindCardAction implements CommonCustomDialog.ConfirmListener {
    final LoanBorrowCallback owner;

    OpenBindCardAction(LoanBorrowCallback parent) {
        owner = parent;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent(owner.activity, WithdrawBindCardActivity.class);
        i.putExtra("from_credit", true);
        owner.activity.startActivity(i);
    }
}
