/*
 * Receives the outcome of a lottery list refresh started from the no-network screen, hides that
 * screen's loading indicator and shows a short toast for success or failure.
 */
package com.tech.hope.lottery.commen;

import android.widget.Toast;

import app.lottery.timer.LotteryTimerManager;

class LotteryRequestCallback implements LotteryTimerManager.StatusListener {
    final NoNetworkRetryListener owner;

    LotteryRequestCallback(NoNetworkRetryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean isSucceed) {
        // Dismissed before branching, so loading is hidden on both outcomes.
        owner.screen.dismissLoading();
        if(isSucceed){
            Toast.makeText(owner.screen.context, "彩种请求成功", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(owner.screen.context, "服务器繁忙,请单击界面重试...", Toast.LENGTH_SHORT).show();
        }
    }
}
