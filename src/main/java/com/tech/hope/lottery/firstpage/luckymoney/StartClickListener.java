/*
 * Forwards a click to the activity's openCustomerServer method and does nothing else.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.view.View;

/**
 * 客服按钮点击监听器
 */
class StartClickListener implements View.OnClickListener {
	final LuckyMoneyActivity activity;

	StartClickListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openCustomerServer();
	}
}
