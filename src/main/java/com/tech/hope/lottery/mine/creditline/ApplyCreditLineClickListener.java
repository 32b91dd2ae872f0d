/*
 * Handles the submit button of the credit-line page. It hides the soft keyboard for moneyInput,
 * then sends the amount only when the activity's checkAmount() accepts it.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

import app.util.KeyboardUtils;

/**
 * Submits the requested credit-line amount after validating the input.
 */
class ApplyCreditLineClickListener implements View.OnClickListener {
    final ApplyForCreditLineActivity activity;

    ApplyCreditLineClickListener(ApplyForCreditLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity, activity.moneyInput);
        if (activity.checkAmount()) {
            activity.submitAmount();
        }
    }
}
