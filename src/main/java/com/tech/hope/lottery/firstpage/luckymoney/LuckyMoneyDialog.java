/*
 * Dialog that shows a grabbed amount and, when given, the claimed and unclaimed counts. The
 * constructor stores the texts, onCreate inflates the layout and bindViews fills it. The OK
 * button, through DialogButtonListener, and the back key both call actionListener before the
 * dialog closes.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

/**
 * 获取红包弹窗
 * 参数1: 上下文
 * 参数2: 获取到的金额
 * 参数3: 已领取次数
 * 参数4: 未领取次数
 */
public class LuckyMoneyDialog extends Dialog {
	private String amountText;
	private String claimedText;
	private String unclaimedText;
	/**
	 * Optional, and package access lets DialogButtonListener call it. When it is null, closing
	 * just closes.
	 */
	DialogActionListener actionListener;


	LuckyMoneyDialog(@NonNull Context context, String amountText, String claimedText, String unclaimedText) {
		super(context, R.style.dialog);
		this.amountText = amountText;
		this.claimedText = claimedText;
		this.unclaimedText = unclaimedText;
		// Touching outside doesn't close the dialog, so it closes through OK or back, both of
		// which notify actionListener.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBackPressed() {
		if (actionListener != null) {
			actionListener.onAction();
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_firstpage_lucky_money);
		bindViews();
	}

	/**
	 * 显示弹窗对象
	 */
	@SuppressLint("SetTextI18n")
	private void bindViews() {
		// A null amount keeps the layout's own text. A null count hides its row instead of showing
		// a label with no number.
		TextView amountView = (TextView) findViewById(R.id.dialog_lucky_money_amount);
		TextView claimedView = (TextView) findViewById(R.id.dialog_lucky_money_yes);
		TextView unclaimedView = (TextView) findViewById(R.id.dialog_lucky_money_no);
		Button okButton = (Button) findViewById(R.id.dialog_lucky_money_ok);
		// 金额设置值
		if (amountText != null) {
			amountView.setText(amountText);
		}
		//已领取次数
		if (claimedText != null) {
			String text = "\u5df2\u9886\u53d6\u6b21\u6570: " + claimedText;
			claimedView.setText(text);
		} else {
			claimedView.setVisibility(View.GONE);
		}
		//未领取次数
		if (unclaimedText != null) {
			String text = "\u672a\u9886\u53d6\u6b21\u6570: " + unclaimedText;
			unclaimedView.setText(text);
		} else {
			unclaimedView.setVisibility(View.GONE);
		}
		// 确定按钮
		okButton.setOnClickListener(new DialogButtonListener(this));
	}

	/**
	 * 引入外部对话监听器
	 * @param listener 对外接口
	 */
	public void setActionListener(DialogActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * 对外接口
	 */
	interface DialogActionListener {
		/**
		 * Called before the dialog closes.
		 */
		void onAction();
	}






}
