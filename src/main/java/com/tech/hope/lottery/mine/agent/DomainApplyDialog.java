/*
 * Shows a confirmation dialog that summarises a domain application. The constructor only stores
 * the domain, the number of years and the total fee, and onCreate writes them into the layout's
 * text views. The confirm and cancel buttons share one click listener, which is built with a
 * reference to this dialog. Callers register an OnSelectListener through setListener, and it is
 * kept in a package-visible field that other classes in this package can read.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

public class DomainApplyDialog extends Dialog {
	
	/**
	 * The listener is created during field initialisation, before the constructor body runs, so it
	 * already holds this dialog when onCreate attaches it to both buttons.
	 */
	private View.OnClickListener clickListener = new DomainApplyDialogClickListener(this);
	
	OnSelectListener listener;
	private TextView domainView, yearView, moneyView;
	private Button sureButton, cancelButton;
	private String domain, years, money;
	public DomainApplyDialog(Context context, String domain, String years, String money) {
		super(context, R.style.dialog);
		this.domain = domain;
		this.years = years;
		this.money = money;
	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_mine_agent_domain_tips);
		domainView = findViewById(R.id.dialog_domain_apply_domain);
		yearView = findViewById(R.id.dialog_domain_apply_year);
		moneyView = findViewById(R.id.dialog_domain_apply_money);
		sureButton = findViewById(R.id.dialog_domain_apply_sure);
		cancelButton = findViewById(R.id.dialog_domain_apply_cancel);
		domainView.setText("申请域名：" + domain);
		// The years value is shown with a 年 suffix, so passing "2" displays 申请时长：2年.
		yearView.setText("申请时长：" + years + "年");
		moneyView.setText("总费用：" + money);
		sureButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
	
	public void setListener(OnSelectListener listener){
		this.listener = listener;
	}
	
	public interface OnSelectListener{
		void onSelected(int dialogID);
	}
}
