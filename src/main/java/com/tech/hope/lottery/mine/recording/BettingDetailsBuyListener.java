/*
 * Starts the purchase flow for the lottery of the shown bet through BuyLotteryLauncher.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

import com.tech.hope.lottery.commen.BuyLotteryLauncher;

class BettingDetailsBuyListener implements View.OnClickListener{
    final BettingDetailsActivity activity;

    BettingDetailsBuyListener(BettingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing unless the lottery id and lotteryConfig are both set; detailsInfo
        // itself must already be non-null here.
        if (activity.detailsInfo.getLotteryId() != null && activity.lotteryConfig != null) {
            BuyLotteryLauncher.startBuyLottery(activity.detailsInfo.getLotteryId(), activity.lotteryConfig,activity);
        }
    }
}
