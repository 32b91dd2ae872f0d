/*
 * Opens the record screen, LuckyMoneyRecordActivity, from the lucky money page; the intent carries
 * no extras.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.content.Intent;
import android.view.View;

/**
 * 红包记录按钮点击监听器
 */
class OpenRecordClickListener implements View.OnClickListener {
	final LuckyMoneyActivity activity;

	OpenRecordClickListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 进入抢红包记录页面
		activity.startActivity(new Intent(activity, LuckyMoneyRecordActivity.class));
	}
}
