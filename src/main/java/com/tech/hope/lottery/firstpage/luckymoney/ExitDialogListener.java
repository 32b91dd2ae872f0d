/*
 * On confirming the exit dialog, sets result code 80 and finishes the activity, matching what the
 * close button does.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import com.tech.hope.widget.CommonCustomDialog;

/**
 * 退出确认框监听器
 */
class ExitDialogListener implements CommonCustomDialog.ConfirmListener {
	final LuckyMoneyActivity activity;

	ExitDialogListener(LuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.setResult(80);
		activity.finish();
	}
}
