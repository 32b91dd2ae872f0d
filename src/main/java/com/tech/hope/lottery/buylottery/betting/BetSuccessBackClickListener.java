/*
 * Handles the back button on the bet-success screen by calling AppManager's finishActivities
 * instead of finishing only this screen.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class BetSuccessBackClickListener implements View.OnClickListener {
    final BuyBettingSuccessActivity activity;

    BetSuccessBackClickListener(BuyBettingSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppManager.getInstance().finishActivities();
    }
}
