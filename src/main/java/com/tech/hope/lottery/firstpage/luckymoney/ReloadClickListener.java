/*
 * Reload-button handler that calls the no-argument openLuckyMoney overload, unlike the dialog
 * listeners, which pass a flag.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.view.View;

/**
 * 重新加载按钮点击监听器
 */
class ReloadClickListener implements View.OnClickListener {
	final LuckyMoneyActivity activity;

	ReloadClickListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openLuckyMoney();
	}
}
