/*
 * Switches the history activity between its draw fragment and its trend fragment as the radio
 * selection changes.
 */
package com.tech.hope.lottery.openlottery;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class OpenLotteryHistoryTabListener implements RadioGroup.OnCheckedChangeListener {
	final OpenLotteryHistoryActivity	activity;

	OpenLotteryHistoryTabListener(OpenLotteryHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 0: 开奖, 1: 走势
		switch(checkedId) {
		case R.id.openlottery_history_open:
			activity.showFragment(0);
			break;
		case R.id.openlottery_history_trend:
			activity.showFragment(1);
			break;
		}
	}
}
