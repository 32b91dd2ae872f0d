package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

/**
 * Sends the add-card request only when the activity's validateInput check passes; otherwise a tap
 * does nothing here.
 */
class SubmitClickListener implements View.OnClickListener {
    final WithdrawAddCardActivity activity;

    SubmitClickListener(WithdrawAddCardActivity withdrawAddCardActivity) {
        this.activity = withdrawAddCardActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateInput()) {
            activity.submitAddCard();
        }
    }
}
