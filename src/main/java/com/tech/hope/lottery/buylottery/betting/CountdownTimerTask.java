/*
 * Timer tick: defaultUnit is stepped down by one while it lies in 1..initialMultiple, then
 * mHandler is sent message 1. Starting from 3, it reads 2, 1, 0 and then stays at 0.
 */
package com.tech.hope.lottery.buylottery.betting;

import java.util.TimerTask;

/**
 * 目的：倒计时递减并通知界面刷新
 */

class CountdownTimerTask extends TimerTask {
    final BuyLotteryActivity activity;
    CountdownTimerTask(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void run() {
        if (this.activity.defaultUnit <= this.activity.initialMultiple && this.activity.defaultUnit > 0) {
            this.activity.defaultUnit--;
        }
        if (this.activity.mHandler != null) {
            this.activity.mHandler.sendEmptyMessage(1);
        }
    }
}
