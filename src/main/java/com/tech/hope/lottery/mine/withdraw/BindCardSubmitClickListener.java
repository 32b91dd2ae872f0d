/*
 * Sends the bind-card request only when the activity's validateInput check passes. Otherwise a tap
 * does nothing here.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class BindCardSubmitClickListener implements View.OnClickListener {

    final WithdrawBindCardActivity activity;

    BindCardSubmitClickListener(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitBindCard();
        }
    }
}
