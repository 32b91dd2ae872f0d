/*
 * When the repayment dialog is confirmed, sets result code 78 for the activity that started
 * RepaymentActivity and then finishes it. The Intent names CreditManagerActivity but is only
 * delivered as result data.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class RepaymentDialogListener implements CommonCustomDialog.ConfirmListener {
    final RepaymentActivity activity;

    RepaymentDialogListener(RepaymentActivity repaymentactivity) {
        activity = repaymentactivity;
    }

    @Override
    public void onConfirm() {
        activity.setResult(78, new Intent(activity, CreditManagerActivity.class));
        activity.finish();
    }
}
