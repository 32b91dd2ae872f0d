/*
 * Shows past draws of one lottery. onCreateView reads "lottery_id" and "page_code" from the
 * arguments, looks up the lottery's type in LotteryTimerManager and starts the request.
 * HistoryCallback then fills records and sets a HistoryAdapter on listView, which is why both
 * fields are package-visible. Each row shows the issue, draw time and numbers, the numbers drawn
 * with the fragment's page code and type.
 */
package com.tech.hope.lottery.openlottery.history;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.lottery.timer.LotteryTimerManager;
import app.network2.OkHttpManager;
import app.util.Constants;

import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;

import com.tech.hope.bean.ContactInfo;
import com.tech.hope.lottery.buylottery.helper.BallViewHelper;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

/**
 * 历史开奖界面
 */
public class HistoryFragment extends Fragment {
	/**
	 * One entry per draw; filled by HistoryCallback and read by HistoryAdapter.
	 */
	ArrayList<ContactInfo>	records;								// 开奖记录集合
	ListView				listView;								// 列表控件
	private String			lotteryId;								// 彩种id
	private String			pageCode;								// 页面id
	/**
	 * Looked up from LotteryTimerManager by lotteryId and passed with pageCode to BallViewHelper
	 * for every row.
	 */
	private String			type;									// 彩种类别
	private LoadingDialog	progressDialog;							// 加载窗口

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_openlottery_history, container, false);
		listView = (ListView) view.findViewById(R.id.fragment_openlottery_history_listview);
		// Cleared when the view is created again, so a new request doesn't append to records of an
		// earlier view.
		if(records == null) {
			records = new ArrayList<>();
		} else {
			records.clear();
		}
		// Arguments must be set before the fragment is shown; without both ids no request is made
		// and the list stays empty.
		lotteryId = getArguments().getString("lottery_id");
		pageCode = getArguments().getString("page_code");
		if(lotteryId != null && pageCode != null) {
			type = LotteryTimerManager.getInstance().getType(lotteryId);
			loadHistory(lotteryId);
		}
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	private void showProgressDialog() {
		// Only creates a dialog when none exists, so a second load while one is showing adds none.
		if(progressDialog == null && getActivity() != null) {
			progressDialog = new LoadingDialog(getActivity());
			progressDialog.show();
		}
	}

	private void loadHistory(String lotteryId) {
		showProgressDialog();
		// count=50 asks the server for fifty draws of this lottery.
		String url = Constants.baseUrl + "draw/number/get-list?lottery_id=" + lotteryId + "&count=50";
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		builder.url(url);
		((BaseRequestBuilder) builder).build().execute(new HistoryCallback(this));
	}

	final void showErrorDialog(String msg) {
		// setCancelable(false) keeps the back key and outside taps from closing the dialog.
		Dialog dialog = new CommonCustomDialog(getActivity(), msg, getString(R.string.str_dialog_btn), -1);
		dialog.setCancelable(false);
		dialog.show();
	}

	final void dismissProgressDialog() {
		// Skipped while the activity is finishing, which leaves the field set.
		if(progressDialog != null && getActivity() != null && !getActivity().isFinishing()) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * One row per record; rows are recycled through a HistoryViewHolder kept as the view tag.
	 */
	class HistoryAdapter extends BaseAdapter {
		private LayoutInflater			inflater;	// 布局加载实例
		private LinearLayout.LayoutParams	itemParams;	// 号码图标布局参数

		public HistoryAdapter() {
			if(getActivity() == null) { // Fragment未依附Activity时不初始化
				return;
			}
			inflater = LayoutInflater.from(getActivity());
			itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemParams.setMargins(0, 0, 16, 0);
		}

		@Override
		public int getCount() {
			// Returns 0 rather than failing when records is null.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int index) {
			return index;
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@SuppressLint("SetTextI18n")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HistoryViewHolder holder;
			if(convertView == null) {
				holder = new HistoryViewHolder();
				convertView = inflater.inflate(R.layout.item_openlottery_history, parent, false);
				holder.period = (TextView) convertView.findViewById(R.id.openlottery_history_period);
				holder.time = (TextView) convertView.findViewById(R.id.openlottery_history_time);
				holder.resultLayout = (LinearLayout) convertView.findViewById(R.id.openlottery_result_layout);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			// The full issue is shown, so issue "123" gives "第123期开奖".
			holder.period.setText("第" + records.get(position).getName() + "期开奖");
			holder.time.setText(records.get(position).getAddress());

			// The numbers string built by the callback, such as "3 7 9 ", is drawn with the
			// fragment's pageCode and type.
			BallViewHelper.showOpenResult(getActivity(), holder.resultLayout, records.get(position).getPhone(), pageCode, type);
			return convertView;
		}

		private class HistoryViewHolder {
			TextView		period;			// 期号
			TextView		time;			// 开奖时间
			LinearLayout	resultLayout;	// 开奖号码布局
		}
	}
}
