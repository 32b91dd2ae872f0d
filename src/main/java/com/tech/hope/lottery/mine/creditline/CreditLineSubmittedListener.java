/*
 * Runs when the user confirms the success dialog of CreditLineCallback: it hands the calling
 * screen a result, then closes the credit-line page.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Activity;
import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

/**
 * Confirms the apply-credit-line submission, sets the result and closes the page.
 */
class CreditLineSubmittedListener implements CommonCustomDialog.ConfirmListener {
    final CreditLineCallback callback;

    CreditLineSubmittedListener(CreditLineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        Activity activity = callback.activity;
        // setResult must come before finish() so that result code 58 and its intent reach the
        // caller's onActivityResult.
        activity.setResult(58, new Intent(activity, LargerPosterActivity.class));
        callback.activity.finish();
    }
}
