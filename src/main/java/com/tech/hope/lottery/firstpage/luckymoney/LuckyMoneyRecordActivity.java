/*
 * Page listing the user's own red envelopes, built on RecordingBaseActivity, whose list, empty
 * view, filter tabs and paging fields are used here. setupViews sets the title and the six filter
 * tabs and issues the first request. requestData sends the filters and page as a GET whose reply
 * goes to RecordListCallback. refreshList then shows records through RecordAdapter, or the empty
 * text. Tab clicks go to RecordTabSelectListener.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.LuckyMoneyRecord;
import com.tech.hope.lottery.mine.recording.RecordingBaseActivity;
import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

public class LuckyMoneyRecordActivity extends RecordingBaseActivity {
	/**
	 * Tab labels, and setVisibleCount shows all six at once.
	 */
	String[] filterTypes = { "\u5168\u90e8", "\u8fd0\u6c14", "\u5956\u52b1", "\u6295\u6ce8", "\u5b58\u6b3e", "\u7b49\u7ea7" };
	/**
	 * RecordAdapter reads this field live, so a replaced or refilled list shows after refreshList.
	 */
	List<LuckyMoneyRecord> records;
	private RecordAdapter adapter;



	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 刷新红包列表
	 */
	final void refreshList() {
		// The adapter is made on the first call and only notified afterwards.
		if (adapter == null) {
			adapter = new RecordAdapter();
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		if (records == null || records.size() == 0) {
			// The empty text is set only when the empty view turns visible. The empty view is
			// hidden again once records has items.
			if (emptyView.getVisibility() == View.GONE) {
				emptyView.setText("\u6682\u65e0\u6570\u636e");
				emptyView.setVisibility(View.VISIBLE);
			}
		} else if (emptyView.getVisibility() == View.VISIBLE) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取数据
	 */
	@Override
	protected void requestData() {
		// Every filter value goes into the query. For example, statusFilter 2, timeRange 1,
		// pageSize 20 and page 3 give lm_type=2&time=1&count=20&page=3.
		String url = Constants.baseUrl + "luckymoney/luckymoney/get-member-record?lm_type=" + statusFilter +
				"&time=" + timeRange + "&count=" + Constants.pageSize + "&page=" + page;
		RequestBuilder builder = OkHttpManager.newRequestBuilder();
		builder.url(url);
		((GetRequest) builder).build().enqueue(new RecordListCallback(this));
	}

	/**
	 * 监听器
	 */
	@Override
	protected void setupListeners() {
		tabFlowLine.setOnClickListener(new RecordTabSelectListener(this));
	}

	/**
	 * 页面设置
	 */
	@Override
	protected void setupViews() {
		titleView.setText(getString(R.string.str_my_red_envelope));
		//筛选类型标签
		tabFlowLine.setVisibleCount(filterTypes.length, false);
		tabFlowLine.setTabs(Arrays.asList(filterTypes), selectedTab);
		// The first load runs with the loading indicator only when an Intent is present.
		if (getIntent() != null) {
			showLoading();
			requestData();
		}
	}



	/**
	 * 红包列表适配器
	 */
	private class RecordAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		RecordAdapter() {
			inflater = LayoutInflater.from(LuckyMoneyRecordActivity.this);
		}

		@Override
		public int getCount() {
			// A null list shows zero rows.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the record.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "DefaultLocale", "SetTextI18n", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once, and their views are kept in a ViewHolder tag for reuse.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_firstpage_lucky_money_record, parent, false);
				holder = new ViewHolder();
				holder.timeView = (TextView) convertView.findViewById(R.id.item_lucky_money_time);
				holder.iconView = (ImageView) convertView.findViewById(R.id.item_lucky_money_icon);
				holder.typeView = (TextView) convertView.findViewById(R.id.item_lucky_money_type);
				holder.amountView = (TextView) convertView.findViewById(R.id.item_lucky_money_amount);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.timeView.setText(DateUtils.formatDateTimeSeconds(records.get(position).getTime()));
			holder.iconView.setImageResource(records.get(position).getIconRes());
			holder.typeView.setText(records.get(position).getTypeName());
			// The amount is shown with a unit suffix appended.
			holder.amountView.setText(records.get(position).getAmount() + "\u5143");
			return convertView;
		}

		private class ViewHolder {
			TextView timeView;
			ImageView iconView;
			TextView typeView;
			TextView amountView;
		}
	}
}
