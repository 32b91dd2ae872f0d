/*
 * Close-button handler that sets result code 80 and finishes the activity, the same result the
 * exit dialog and leave choice produce.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.view.View;

/**
 * 关闭按钮点击监听器
 */
class CloseClickListener implements View.OnClickListener {
	final LuckyMoneyActivity activity;

	CloseClickListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(80);
		activity.finish();
	}
}
