/*
 * When the tip dialog's action fires, asks the activity to load the lucky money page again with
 * the false flag.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

/**
 * 提示信息对话框监听器
 */
class DismissDialogListener implements LuckyMoneyDialog.DialogActionListener {
	final LuckyMoneyActivity activity;

	DismissDialogListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.openLuckyMoney(false);
	}

}
