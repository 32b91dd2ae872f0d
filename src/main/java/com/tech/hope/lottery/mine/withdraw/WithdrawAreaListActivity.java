/*
 * Lists the districts of one city as the last step of picking a region. The province and city ids
 * and names arrive as intent extras and are kept in fields; the city id becomes the pid of a GET
 * to the district endpoint whose reply goes to WithdrawAreaCallback. Row clicks go to
 * WithdrawAreaClickListener and the back button to AreaBackListener.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class WithdrawAreaListActivity extends Activity {

	ListView listView;
	ArrayAdapter<String> adapter;

	String provinceId;
	String provinceName;

	String cityId;
	String cityName;

	ArrayList<String> districts;
	ArrayList<String> districtNames;

	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_withdraw_bindcard_commen);


		provinceId = getIntent().getStringExtra("province_id");
		provinceName = getIntent().getStringExtra("province_name");
		cityId = getIntent().getStringExtra("city_id");
		cityName = getIntent().getStringExtra("city_name");

		// Without a city_id extra no views are wired and nothing is loaded, leaving a bare layout.
		if (cityId != null) {
			initViews();
			loadDistricts(cityId);
		}
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(WithdrawAreaListActivity.this);
			loadingDialog.show();
		}
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.withdraw_commenlist);

		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.str_withdraw_area_title));
		topBar.setLeftImage(R.drawable.commen_back_selector);


		topBar.setLeftClickListener(new AreaBackListener(this));
		listView.setOnItemClickListener(new WithdrawAreaClickListener(this));
	}


	private void loadDistricts(String districtId) {
		showLoading();
		// For a city id of 12 the URL ends in district?pid=12.
		String url = Constants.baseUrl + "bank/bank/district?pid=" + districtId;
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		// The cast needs newRequestBuilder to return a GetRequest; any other builder throws
		// ClassCastException here.
		builder.url(url);

		((GetRequest) builder).build().enqueue(new WithdrawAreaCallback(WithdrawAreaListActivity.this));
	}

	/**
	 * 显示错误信息
	 */
	final void showError(String msg) {
		Dialog dialog = new CommonCustomDialog(WithdrawAreaListActivity.this, msg, getString(R.string.str_dialog_btn), -1);
		// Not cancelable, so the back key and outside touches do not close it.
		dialog.setCancelable(false);
		dialog.show();
	}

	final void dismissLoading() {
		// Skipped while finishing, which leaves loadingDialog set.
		if (loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}
}
