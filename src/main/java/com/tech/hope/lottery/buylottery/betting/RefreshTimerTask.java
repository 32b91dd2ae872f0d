/*
 * On each Timer tick, posts message 1 to the activity's handler and does nothing else on the timer
 * thread.
 */
package com.tech.hope.lottery.buylottery.betting;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {

    final BettingActivity activity;

    RefreshTimerTask(BettingActivity context) {
        this.activity = context;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
