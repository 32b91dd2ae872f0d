/*
 * Shows the user's recharge history as a list, using the inherited page, status, time range and
 * platform fields as request filters. setupViews builds the status tabs and sends the first
 * request. requestData posts the filters and hands the reply to RechargeRecordingCallback.
 * refreshAdapter binds records to the list and switches the empty-state text. Tab clicks and row
 * clicks go to separate listener classes that receive this activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.util.Constants;
import app.util.DateUtils;
import app.util.Logger;

import com.tech.hope.bean.RechargeRecordingInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;

public class RechargeRecordingActivity extends RecordingBaseActivity {

	/**
	 * Tab labels in display order are all, deposited, applying, not approved, awaiting
	 * confirmation and revoked; the array's length also sets how many tabs are visible at once.
	 */
	String[] statusTitles = { "全部", "已存入", "申请中", "未通过", "待确认", "已撤销" };
	/**
	 * refreshAdapter and the adapter read this list without a null check, so it must be set before
	 * either runs.
	 */
	ArrayList<RechargeRecordingInfo> records;
	private RechargeRecordingAdapter adapter;

	@Override
	public void setupViews() {
		titleView.setText(getString(R.string.title_recharge_recording));
		tabFlowLine.setVisibleCount(statusTitles.length, false);
		tabFlowLine.setTabs(Arrays.asList(statusTitles), selectedTab);
		requestData();
	}

	@Override
	public void setupListeners() {
		tabFlowLine.setOnClickListener(new RechargeRecordingFilterListener(this));
		listView.setOnItemClickListener(new RechargeRecordingItemClickListener(this));
	}

	/**
	 * 加载充值记录列表
	 */
	@Override
	public void requestData() {
		Logger.debug("RechargeRecordingActivity1", "第几页: " + page);
		String url = Constants.baseUrl + "newpayment/payment/recharge-list";
		PostRequest post = OkHttpManager.newPostRequest();
		post.url(url);
		post.tag(this);
		// account_type is always sent empty; status, page size, page number and platform are sent
		// as decimal strings.
		post.addParam("account_type", "");
		post.addParam("status", String.valueOf(statusFilter));
		post.addParam("quick_time", timeRange);
		post.addParam("count", String.valueOf(Constants.pageSize));
		post.addParam("page", String.valueOf(page));
		post.addParam("platform",String.valueOf(platform));
		post.build().execute(new RechargeRecordingCallback(this));
	}


	/**
	 * 更新充值记录列表
	 */
	final void refreshAdapter() {
		// The adapter is created and attached only on the first refresh; later refreshes only
		// notify it, because getCount and getView read records directly.
		if (null == adapter) {
			adapter = new RechargeRecordingAdapter();
			super.listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		// The empty text is set only when the view goes from hidden to shown, and hiding happens
		// only when it is visible, so repeated refreshes skip redundant view changes.
		if (records.size() == 0) {
			if (super.emptyView.getVisibility() == View.GONE) {
				super.emptyView.setText("暂无充值记录");
				super.emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (super.emptyView.getVisibility() == View.VISIBLE)
				super.emptyView.setVisibility(View.GONE);
		}
	}

	private class RechargeRecordingAdapter extends BaseAdapter {
		private LayoutInflater inflater = LayoutInflater.from(RechargeRecordingActivity.this);

		@Override
		public int getCount() {
			return records.size();
		}

		@SuppressLint({"SetTextI18n", "InflateParams"})
		@Override
		public View getView(final int sit, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_mine_recording_recharge_list, null);
				holder = new ViewHolder();
				holder.dataText = (TextView) convertView.findViewById(R.id.recording_commen_data);
				holder.timeText = (TextView) convertView.findViewById(R.id.recording_commen_time);
				holder.iconView = (ImageView) convertView.findViewById(R.id.recording_commen_image);
				holder.accountText = (TextView) convertView.findViewById(R.id.recording_commen_account);
				holder.typeText = (TextView) convertView.findViewById(R.id.recording_commen_recharge_type);
				holder.statusText = (TextView) convertView.findViewById(R.id.recording_commen_status);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The date and time labels both come from the same createTime value, formatted once as
			// month-day and once as time.
			holder.dataText.setText(DateUtils.formatMonthDay(records.get(sit).getCreateTime()));
			holder.timeText.setText(DateUtils.formatTime(records.get(sit).getCreateTime()));
			holder.iconView.setImageResource(records.get(sit).getIcon());
			// The amount is always shown with a leading plus sign, whatever its value.
			holder.accountText.setText("+" + records.get(sit).getMoney());
			holder.typeText.setText(records.get(sit).getNewType());
			holder.statusText.setText("状态" + ":" + records.get(sit).getStatus());
			return convertView;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns the position boxed as an Integer, not the record at that position.
			return arg0;
		}

		private class ViewHolder {
			TextView dataText; // 日期
			TextView timeText; // 时间
			ImageView iconView; // 充值类型图标
			TextView accountText; // 充值金额
			TextView typeText; // 充值类型
			TextView statusText; // 充值状态
		}
	}
}
