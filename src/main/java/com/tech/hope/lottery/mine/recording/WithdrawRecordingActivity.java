/*
 * Withdrawal record screen built on RecordingBaseActivity: it sends the list request with the
 * current page, time range, status filter and platform, and shows the rows through an inner
 * adapter. The reply goes to WithdrawRecordingCallback; refreshList creates or updates the adapter
 * and toggles the empty-list message. Tab and item clicks go to listener classes built with this
 * activity.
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
import app.network2.request.RequestBuilder;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.WithdrawRecordingInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Title: WithdrawRecordingActivity
 * 提款记录
 */
public class WithdrawRecordingActivity extends RecordingBaseActivity {
    /**
     * Rows backing the adapter; getCount reads its size.
     */
    ArrayList<WithdrawRecordingInfo> withdrawList;
    String[] statusTitles = {"全部", "已提款", "待出款", "未通过"};
    private WithdrawAdapter adapter;

    /**
     * The adapter is created and attached on the first call and only notified of changes
     * afterwards.
     */
    final void refreshList() {
        //刷新
        if (adapter == null) {
            adapter = new WithdrawAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The empty message shows only for a non-null empty list; a null list hides it just as a
        // non-empty one does.
        if (withdrawList != null && withdrawList.size() == 0) {
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setText("暂无提现记录");
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void requestData() {
        // 提款记录（全部的和已确认）
        // 快捷查询参数 day，week，month，three - month ，参数
        String url = Constants.baseUrl + "withdraw/withdraw/withdraw-list?count="
                + Constants.pageSize + "&page=" + page + "&quick_time=" + timeRange +
                "&status=" + statusFilter + "&platform=" + platform;
        // For example, page 0, timeRange month, an empty statusFilter and platform 1 give a query
        // ending in &page=0&quick_time=month&status=&platform=1; the request is tagged with this
        // activity so cancel(this) in the base class and filter listeners can stop it.
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((RequestCall)builder).tag(this);
        ((RequestCall)builder).build().execute(new WithdrawRecordingCallback(this));
    }

    @Override
    public void setupListeners() {
        tabFlowLine.setOnClickListener(new WithdrawTabSelectListener(this));
        listView.setOnItemClickListener(new WithdrawItemClickListener(this));
    }

    @Override
    public void setupViews() {
        titleView.setText(getString(R.string.title_withdraw_recording));
        tabFlowLine.setVisibleCount(statusTitles.length, false);
        tabFlowLine.setTabs(Arrays.asList(statusTitles), selectedTab);
        // setupViews runs from the base onCreate, so the first request is sent here, before the
        // list's listeners are set.
        requestData();
    }

    //提款记录adapter
    private class WithdrawAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        WithdrawAdapter() {
            this.inflater = LayoutInflater.from(WithdrawRecordingActivity.this);
        }

        @Override
        public int getCount() {
            return withdrawList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the record.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"SetTextI18n", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // looked-up views are cached in a ViewHolder tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_mine_recording_recharge_list, null);
                holder = new ViewHolder();
                holder.dataView = convertView.findViewById(R.id.recording_commen_data);
                holder.timeView = convertView.findViewById(R.id.recording_commen_time);
                holder.iconView = convertView.findViewById(R.id.recording_commen_image);
                holder.accountView = convertView.findViewById(R.id.recording_commen_account);
                holder.typeView = convertView.findViewById(R.id.recording_commen_recharge_type);
                holder.statusView = convertView.findViewById(R.id.recording_commen_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //日期-日
            holder.dataView.setText(DateUtils.formatMonthDay(withdrawList.get(position).getCreateTime()));
            //时间-时：分：秒
            holder.timeView.setText(DateUtils.formatTime(withdrawList.get(position).getCreateTime()));
            // The icon is a drawable resource id held on the record; the amount below gets a
            // leading "+", so a fund of 100.00 shows as +100.00, and the status is prefixed with
            // 状态:.
            holder.iconView.setImageResource(withdrawList.get(position).getIcon());
            //金额
            holder.accountView.setText("+" + withdrawList.get(position).getFund());
            //类型
            holder.typeView.setText(withdrawList.get(position).getTypeName());
            //状态
            holder.statusView.setText("状态:" + withdrawList.get(position).getStatus());
            return convertView;
        }

        private class ViewHolder {
            TextView dataView;
            TextView typeView;
            TextView timeView;
            TextView accountView;
            ImageView iconView;
            TextView statusView;
        }
    }
}
