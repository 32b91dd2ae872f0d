/*
 * Closes the history activity when its back control is clicked, by finishing it directly.
 */
package com.tech.hope.lottery.openlottery;

import android.view.View;

class OpenLotteryHistoryBackListener implements View.OnClickListener {
	final OpenLotteryHistoryActivity	activity;

	OpenLotteryHistoryBackListener(OpenLotteryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
