/*
 * Confirm action for the contact-details prompt in LoanBorrowCallback. It starts
 * ConnectInfoActivity from the callback's LoanActivity with no extras and no result requested.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import com.tech.hope.lottery.mine.setting.ConnectInfoActivity;
import com.tech.hope.widget.CommonCustomDialog;

class OpenContactAction implements CommonCustomDialog.ConfirmListener {
    final LoanBorrowCallback owner;

    OpenContactAction(LoanBorrowCallback parent) {
        owner = parent;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent(owner.activity, ConnectInfoActivity.class);
        owner.activity.startActivity(i);
    }
}
