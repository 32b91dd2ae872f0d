/*
 * Lists the user's chase-order records and reloads them when the filter changes or an order is
 * revoked. setupViews fills the title and status tabs, then fires the first requestData.
 * requestData builds a paged, filtered query from the page, status, time-range and platform state
 * inherited from RecordingBaseActivity and hands the response to AppendRecordingCallback with this
 * activity. refreshList then shows the rows through the inner adapter, or an empty-state text when
 * there are none. Result 79 for request 34 triggers a fresh load after an order has been cancelled
 * in the detail screen.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.AppendRecordingInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 追号记录
 *
 */
public class AppendRecordingActivity extends RecordingBaseActivity
{
    
    /**
     * Rows shown by the adapter; refreshList calls size() on it directly, so it must be non-null
     * before refreshList runs.
     */
    ArrayList<AppendRecordingInfo> recordings;
    
    /**
     * Tab labels in tab-position order; the array length also sets how many tabs are visible at
     * once.
     */
    String[] statusNames = {"全部", "已投注", "未投注", "已终止", "已撤销"};
    
    private AppendRecordingAdapter adapter;
    
    /**
     * The first call creates the adapter and attaches it to the list; later calls only notify it,
     * so the list keeps its scroll position on refresh.
     */
    final void refreshList()
    {
        if (adapter == null)
        {
            adapter = new AppendRecordingAdapter();
            listView.setAdapter(adapter);
        }
        else
        {
            adapter.notifyDataSetChanged();
        }
        
        // The visibility checks below only touch the empty view when its state actually has to
        // change.
        if (recordings.size() == 0)
        {
            if (emptyView.getVisibility() == View.GONE)
            {
                emptyView.setText("暂无数据");
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if (emptyView.getVisibility() == View.VISIBLE)
            {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void requestData()
    {
        // The query carries the page size, current page, status filter and time range, plus a
        // fixed type=2; platform is cast to int so the query holds an integer.
        String url = Constants.baseUrl + "lottery/game/follow-list?count=" + Constants.pageSize + "&page=" + page + "&status=" + this.statusFilter + "&quick_time=" + timeRange
            + "&type=2&platform=" + (int) platform;
        // The request is tagged with this activity so it can be matched to this screen by tag.
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().enqueue(new AppendRecordingCallback(this));
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 79 is the result BettingOrderDetailsActivity sets on back when it was opened with flag
        // 34 and the order was revoked, so the list is reloaded behind a loading indicator.
        if (requestCode == 34 && resultCode == 79)
        {
            // 撤销了追号订单
            showLoading();
            requestData();
        }
    }
    
    @Override
    public void setupListeners()
    {
        tabFlowLine.setOnClickListener(new AppendRecordingTabListener(this));
        listView.setOnItemClickListener(new AppendRecordingItemClickListener(this));
    }
    
    @Override
    public void setupViews()
    {
        titleView.setText(getString(R.string.str_append_recording));
        // Passing the label count makes all five status tabs visible together.
        tabFlowLine.setVisibleCount(statusNames.length, false);
        tabFlowLine.setTabs(Arrays.asList(statusNames), selectedTab);
        requestData();
    }
    
    private class AppendRecordingAdapter extends BaseAdapter
    {
        
        private LayoutInflater inflater;
        
        AppendRecordingAdapter()
        {
            inflater = LayoutInflater.from(AppendRecordingActivity.this);
        }
        
        @Override
        public int getCount()
        {
            // Returns 0 while no list has been assigned yet, so the adapter can be attached before
            // data arrives.
            return recordings == null ? 0 : recordings.size();
        }
        
        @Override
        public Object getItem(int position)
        {
            // Returns the position itself rather than the record; callers must look the record up
            // in recordings.
            return position;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @SuppressLint({"DefaultLocale", "SetTextI18n", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            AppendRecordingViewHolder holder;
            if (convertView == null)
            {
                // Inflating with the parent but without attaching keeps the row layout's own
                // parameters.
                convertView = inflater.inflate(R.layout.item_mine_recording_append_list, parent, false);
                holder = new AppendRecordingViewHolder();
                holder.nameView = (TextView)convertView.findViewById(R.id.item_recording_append_name);
                holder.periodsView = (TextView)convertView.findViewById(R.id.item_recording_append_periods);
                holder.timeView = (TextView)convertView.findViewById(R.id.item_recording_append_time);
                holder.accountView = (TextView)convertView.findViewById(R.id.item_recording_append_account);
                holder.statusView = (TextView)convertView.findViewById(R.id.item_recording_append_status);
                convertView.setTag(holder);
            }
            else
            {
                holder = (AppendRecordingViewHolder)convertView.getTag();
            }
            holder.nameView.setText(recordings.get(position).getLotteryName());
            // The issue is wrapped as a period label, e.g. issue 123 shows as "第123期".
            holder.periodsView.setText("第" + recordings.get(position).getIssue() + "期");
            holder.timeView.setText(DateUtils.formatDateTimeSeconds(recordings.get(position).getCreateTime()));
            holder.accountView.setText("投注" + recordings.get(position).getFollowMoney() + "元");
            holder.statusView.setText(recordings.get(position).getStatus());
            return convertView;
        }
        
        private class AppendRecordingViewHolder
        {
            TextView nameView, periodsView, timeView, accountView, statusView;
        }
    }
}
