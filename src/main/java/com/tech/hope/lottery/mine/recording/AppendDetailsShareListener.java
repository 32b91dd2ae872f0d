/*
 * Starts a lottery purchase through BuyLotteryLauncher for the lottery shown in
 * AppendDetailsActivity, and does nothing until both its id and its name are set.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

import com.tech.hope.lottery.commen.BuyLotteryLauncher;

class AppendDetailsShareListener implements View.OnClickListener {
    final AppendDetailsActivity activity;

    AppendDetailsShareListener(AppendDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.lotteryName == null || this.activity.lotteryId == null) {
            return;
        }
        BuyLotteryLauncher.startBuyLottery(this.activity.lotteryId, this.activity.lotteryName, this.activity);
    }
}
