/*
 * Handles the home button on the bet-success screen with the same AppManager finishActivities call
 * as the back handler, so both buttons act identically.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class BetSuccessHomeClickListener implements View.OnClickListener {
    final BuyBettingSuccessActivity activity;

    BetSuccessHomeClickListener(BuyBettingSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppManager.getInstance().finishActivities();
    }
}
