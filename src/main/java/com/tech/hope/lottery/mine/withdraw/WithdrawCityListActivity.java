/*
 * Lists the cities of one province as the middle step of picking a region. The province id from
 * the intent becomes the pid of a GET to the district endpoint whose reply goes to
 * CityListCallback; rows are drawn by CityListAdapter from the cities list. When a result for
 * request code 4 arrives with 57, onActivityResult passes that data upward as 55 and finishes, so
 * the picker screens close one after another.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class WithdrawCityListActivity extends Activity {

	ListView listView;
	ArrayList<String> provinceNames;
	/**
	 * Backs the adapter's count and row text, so it must be non-null before CityListAdapter is
	 * attached to the list.
	 */
	ArrayList<String> cities;
	String provinceId;
	String provinceName;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_withdraw_bindcard_commen);


		provinceId = getIntent().getStringExtra("province_id");
		provinceName = getIntent().getStringExtra("province_name");

		// Without a province_id extra nothing is wired or loaded.
		if (provinceId != null) {
			initViews();
			loadCities(provinceId);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The area list answers 57 with the whole place; it goes on to the province list as 55.
		if (requestCode == 4 && resultCode == 57) {
			setResult(55, data);
			finish();
		}
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(WithdrawCityListActivity.this);
			loadingDialog.show();
		}
	}

	private void initViews() {

		listView = (ListView) findViewById(R.id.withdraw_commenlist);

		CommonTopBar topBar = new CommonTopBar(this);
		topBar.setTitle(getString(R.string.str_withdraw_city_title));
		topBar.setLeftImage(R.drawable.commen_back_selector);


		topBar.setLeftClickListener(new CityListBackClickListener(this));
		listView.setOnItemClickListener(new CityListItemClickListener(this));
	}

	private void loadCities(String provinceId) {
		showLoading();
		// The same district endpoint as the area list; only the pid, here the province id,
		// differs.
		String url = Constants.baseUrl + "bank/bank/district?pid=" + provinceId;
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		builder.url(url);
		((GetRequest) builder).build().enqueue(new CityListCallback(WithdrawCityListActivity.this));
	}


	/**
	 * 显示错误信息
	 */
	final void showError(String msg) {
		Dialog dialog = new CommonCustomDialog(WithdrawCityListActivity.this, msg, getString(R.string.str_dialog_btn), -1);
		// Not cancelable, so the back key and outside touches leave it open.
		dialog.setCancelable(false);
		dialog.show();
	}

	final void dismissLoading() {
		// Skipped while finishing, leaving loadingDialog set.
		if (loadingDialog != null && !isFinishing()) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	/**
	 * Caches a row's two child views in the row's tag so recycled rows skip findViewById.
	 */
	private class CityItemViewHolder {
		/**
		 * 省市图标
		 */
		ImageView icon;
		/**
		 * 省市名称
		 */
		TextView nameText;
	}

	class CityListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position boxed as an Integer rather than the city name in cities.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a row only when no recycled view is given, and otherwise reads the cached
		 * holder from its tag. Inflating with a null parent means the root's layout parameters
		 * from the XML are not applied.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater layoutInflater = LayoutInflater.from(WithdrawCityListActivity.this);
			CityItemViewHolder holder = null;
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.item_mine_withdraw_bindcard_commenlist, null);
				holder = new CityItemViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.item_withdraw_commen_icon);
				holder.nameText = (TextView) convertView.findViewById(R.id.item_withdraw_commen_name);
				convertView.setTag(holder);
			} else {
				holder = (CityItemViewHolder) convertView.getTag();
			}

			// Every row gets the same arrow icon; only the name varies by position.
			holder.icon.setImageResource(R.drawable.withdraw_arrow_selector);
			holder.nameText.setText(cities.get(position));
			return convertView;
		}
	}


}
