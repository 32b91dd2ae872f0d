/*
 * On a click on the no-network screen, shows loading and, unless the manager's status equals
 * Constants.defaultIndex, asks LotteryTimerManager to refresh the lottery list and registers a
 * LotteryRequestCallback to receive the outcome.
 */
package com.tech.hope.lottery.commen;

import android.view.View;

import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;

class NoNetworkRetryListener implements View.OnClickListener {
    final NoNetworkScreen screen;

    NoNetworkRetryListener(NoNetworkScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showLoading();
        if(LotteryTimerManager.getInstance().getStatus() != Constants.defaultIndex){
            LotteryTimerManager.getInstance().refreshLotteryList();
            LotteryTimerManager.getInstance().setStatusListener(new LotteryRequestCallback(this));
        }
    }
}
