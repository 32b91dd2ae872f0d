/*
 * Handles the clear-bet click by handing it to BettingActivity.returnToBuy, and holds no state
 * beyond the activity reference.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

class ClearBetClickListener implements View.OnClickListener {
    final BettingActivity activity;

    ClearBetClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnToBuy();
    }
}
