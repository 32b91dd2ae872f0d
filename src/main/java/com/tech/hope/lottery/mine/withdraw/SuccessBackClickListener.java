/*
 * Closes the withdraw success screen when the view this listener is attached to is clicked, by
 * finishing the activity.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class SuccessBackClickListener implements View.OnClickListener {

    final WithdrawSuccessActivity activity;

    SuccessBackClickListener(WithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
