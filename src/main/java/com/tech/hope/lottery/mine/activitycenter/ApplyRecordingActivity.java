/*
 * Shows the user's salary apply records in a pull-to-refresh list under a header of four
 * equal-width column titles. onCreate binds the views, sets up the header, back button, item
 * clicks and refresh listener, shows a loading dialog and requests the page held in page.
 * ApplyRecordingCallback gets the reply, and records, adapter, loadRecords and dismissLoading are
 * package-visible. RecordAdapter draws each record as time, title, amount and a colored status.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import app.util.NumberUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.ApplyRecordingInfo;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class ApplyRecordingActivity extends Activity {
    protected HorionzalViewFlowLine filterLine;
    protected int filterIndex = 0;
    protected TextView titleView, filterView, moreView, emptyView;
    protected PullToRefreshListView listView;
    private LoadingDialog loadingDialog;
    /**
     * Rows drawn by RecordAdapter, read by position on every getView.
     */
    List<ApplyRecordingInfo> records;
    RecordAdapter adapter;
    /**
     * Page number put into each request URL; the first request uses 0.
     */
    protected int page = 0;
    private ImageView backButton;
    /**
     * Column headings shown as equal-weight tabs, in the same order as the row columns: time,
     * activity, amount, status.
     */
    private String[] titles = {"时间", "活动", "申请金额", "状态"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_base);
        findViews();
        initFilter();
        setupRefresh();

        // The dialog is shown before the first request so it covers the load; dismissLoading
        // closes it.
        showLoading();
        loadRecords();
    }


    private void initFilter() {
        // The header only shows the column titles, so the extra view is hidden.
        moreView.setVisibility(View.GONE);
        filterLine.setTabsWeighted(titles);
    }

    final void loadRecords() {
        // The URL is built from the base URL, the shared page size and the current page, and page
        // is read on each call, so setting it first selects another page.
        String url = Constants.baseUrl + "salary/salary/apply-list?count=" + Constants.pageSize + "&page=" + page;
        RequestBuilder request = OkHttpManager.newRequestBuilder();
        request.url(url);
        // Tagging the request with this activity lets pending requests be cancelled by that tag.
        request.tag(this);
        ((RequestCall) request).build().execute(new ApplyRecordingCallback(this));
    }


    private void setupRefresh() {
        //刷新
        listView.setOnRefreshListener(new RecordingRefreshListener(this));
    }

    private void findViews() {
        backButton = (ImageView) findViewById(R.id.recording_base_back);
        titleView = (TextView) findViewById(R.id.recording_base_title);
        filterView = (TextView) findViewById(R.id.recording_base_filter);
        filterLine = (HorionzalViewFlowLine) findViewById(R.id.recording_account_scrollview);
        moreView = (TextView) findViewById(R.id.recording_account_more);
        listView = (PullToRefreshListView) findViewById(R.id.recording_account_listview);
        emptyView = (TextView) findViewById(R.id.recording_account_no);

        titleView.setText(getString(R.string.str_apply_recording));
        // The filter label is hidden because this screen offers no filter.
        filterView.setVisibility(View.GONE);
        backButton.setOnClickListener(new RecordingFinishListener(this));
        listView.setOnItemClickListener(new RecordingItemClickListener(this));
    }

    private void showLoading() {
        // The dialog is created only when none exists, so repeated calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        if (loadingDialog != null) {
            // Cancelling and clearing the reference lets a later showLoading create a fresh
            // dialog; with no dialog this does nothing.
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }


    /**
     * Waits one second off the main thread, then ends the pull-to-refresh animation in
     * onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            listView.setRefreshComplete(true);
        }
    }

    class RecordAdapter extends BaseAdapter {

        private LayoutInflater inflater = LayoutInflater.from(ApplyRecordingActivity.this);

        public RecordAdapter() {
        }

        @Override
        public int getCount() {
            // records must be non-null while this adapter is attached.
            return records.size();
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

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordingViewHolder holder;
            View view;
            // New rows inflate the layout and cache the four text views in a holder stored as the
            // view's tag; recycled rows reuse that holder, so findViewById runs once per row view.
            if (convertView == null) {
                holder = new RecordingViewHolder();
                view = inflater.inflate(R.layout.item_mine_activitycenter_recording, parent, false);
                holder.timeView = (TextView) view.findViewById(R.id.item_activitycenter_recording_time);
                holder.titleView = (TextView) view.findViewById(R.id.item_activitycenter_recording_title);
                holder.amountView = (TextView) view.findViewById(R.id.item_activitycenter_recording_amount);
                holder.statusView = (TextView) view.findViewById(R.id.item_activitycenter_recording_status);
                view.setTag(holder);
            } else {
                holder = (RecordingViewHolder) convertView.getTag();
                view = convertView;
            }

            // Create time is shown on two lines, month-day first and then the time of day.
            holder.timeView.setText(DateUtils.formatMonthDay(records.get(position).getCreateTime()) + "\n" +
                    DateUtils.formatTime(records.get(position).getCreateTime()));
            holder.titleView.setText(records.get(position).getTitle());
            holder.amountView.setText(NumberUtils.stripTrailingZeros(records.get(position).getAmount()));
            // The color comes from the group status code: "0" is red, "1" or "2" green, any other
            // value grey; the text shown is the separate status string.
            String status = records.get(position).getGroupStatus();
            if (status.equals("0")) {
                holder.statusView.setTextColor(Color.parseColor("#CD3C29"));
            } else if (status.equals("1") || status.equals("2")) {
                holder.statusView.setTextColor(Color.parseColor("#00CC33"));
            } else {
                holder.statusView.setTextColor(Color.parseColor("#666666"));
            }
            holder.statusView.setText(records.get(position).getStatus());
            return view;
        }

        private class RecordingViewHolder {
            TextView timeView, titleView, amountView, statusView;
        }
    }
}
