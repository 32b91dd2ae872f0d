/*
 * Routes the two-button dialog's choice back to the activity: choice 0 finishes it with result
 * code 80, choice 1 calls openLuckyMoney(true), and any other value does nothing.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import com.tech.hope.widget.TwoButtonDialog;

/**
 * 选择框事件监听器
 */
class ChoiceResultListener implements TwoButtonDialog.ChoiceListener {
	final LuckyMoneyActivity activity;

	ChoiceResultListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoice(int choice) {
		switch (choice) {
		// 离开页面
		case 0:
			activity.setResult(80);
			activity.finish();
			break;
		// 重新打开红包
		case 1:
			activity.openLuckyMoney(true);
			break;
		}
	}
}
