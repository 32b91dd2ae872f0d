/*
 * Handles the dialog's OK button: calls the dialog's actionListener when one is set, then cancels
 * the dialog, so the listener runs first.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.view.View;

/**红包弹窗确定按钮的点击监听，通知监听器后关闭弹窗*/
class DialogButtonListener implements View.OnClickListener {
	//红包对话框
	final LuckyMoneyDialog dialog;

	DialogButtonListener(LuckyMoneyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 监听器不为空，则执行方法
		if (dialog.actionListener != null) {
			dialog.actionListener.onAction();
		}
		// 弹窗取消
		dialog.cancel();
	}
}
