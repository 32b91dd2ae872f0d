/*
 * Opens the buy screen for the lottery shown by the history activity, reading its lotteryId and
 * pageCode at click time.
 */
package com.tech.hope.lottery.openlottery;

import android.view.View;

import com.tech.hope.lottery.commen.BuyLotteryLauncher;

class OpenLotteryHistoryActionListener implements View.OnClickListener {
	final OpenLotteryHistoryActivity activity;

	OpenLotteryHistoryActionListener(OpenLotteryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until both values are set on the activity.
		if(activity.lotteryId != null && activity.pageCode != null) {
			BuyLotteryLauncher.startBuyLottery(activity.lotteryId, activity.pageCode, activity);
		}
	}
}
