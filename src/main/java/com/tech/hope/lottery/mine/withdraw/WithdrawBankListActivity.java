/*
 * Shows the list of banks loaded once from common/bank/list when the screen is created. A loading
 * dialog is shown before the request and BankListCallback receives the reply with this activity;
 * row clicks go to BankListItemClickListener and the back button to BankListBackClickListener. The
 * screen registers a weak reference of itself with AppManager.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WithdrawBankListActivity extends Activity {
	ListView listView;
	ArrayAdapter adapter;
	ArrayList<String> bankNames;
	ArrayList<String> bankIds;
	/**
	 * Value of the "layout" extra, null when the caller sets none.
	 */
	String layoutType;

	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_withdraw_bindcard_commen);
		AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
		layoutType = getIntent().getStringExtra("layout");
		initViews();
		loadBanks();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.withdraw_commenlist);

		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.str_withdraw_banktitle));
		topBar.setLeftImage(R.drawable.commen_back_selector);


		topBar.setLeftClickListener(new BankListBackClickListener(this));
		listView.setOnItemClickListener(new BankListItemClickListener(this));
	}


	private void showLoading() {
		// Creates and shows a dialog only when none is held, so a second call while loading adds
		// nothing.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(WithdrawBankListActivity.this);
			loadingDialog.show();
		}
	}

	private void loadBanks() {
		showLoading();
		String url = Constants.baseUrl + "common/bank/list";
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		builder.url(url);

		((GetRequest) builder).build().enqueue(new BankListCallback(WithdrawBankListActivity.this));
	}

	final void dismissLoading() {
		// Clears the field only when the activity is not finishing.
		if (loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

}
