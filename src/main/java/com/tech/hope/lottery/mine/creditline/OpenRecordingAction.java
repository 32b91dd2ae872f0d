/*
 * Confirm action for the borrow-success dialog. It opens LoanRecordingActivity for a result with
 * request code 30, and that screen returns result code 76 when closed by back.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class OpenRecordingAction implements CommonCustomDialog.ConfirmListener {
    final LoanBorrowCallback owner;

    OpenRecordingAction(LoanBorrowCallback parent) {
        owner = parent;
    }

    @Override
    public void onConfirm() {
        Intent i = new Intent(owner.activity, LoanRecordingActivity.class);
        owner.activity.startActivityForResult(i, 30);
    }
}
