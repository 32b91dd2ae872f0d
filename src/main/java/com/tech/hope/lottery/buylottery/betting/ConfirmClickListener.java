/*
 * Passes a click on its bound view straight to BettingActivity.returnToBuy, keeping only the
 * activity reference.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BettingActivity activity;

    ConfirmClickListener(BettingActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        activity.returnToBuy();
    }
}
