/*
 * Opens the play popup when the activity's playMode is 1, and the odds popup for any other value.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

class ModeToggleClickListener implements View.OnClickListener {
    final BuyLotteryActivity context;

    ModeToggleClickListener(BuyLotteryActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (context.playMode == 1) {
            context.showPlayPopup();
        } else {
            context.showOddsPopup();
        }
    }
}
