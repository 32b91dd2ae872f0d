/*
 * Closes the card selection screen when the view this listener is attached to is clicked, without
 * returning a card.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class SelectedCardBackClickListener implements View.OnClickListener {

    final WithdrawSelectedCardActivity activity;

    SelectedCardBackClickListener(WithdrawSelectedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
