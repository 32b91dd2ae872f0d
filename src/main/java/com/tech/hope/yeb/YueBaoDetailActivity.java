/*
 * Balance-fund transaction list built on RecordingBaseActivity. setupViews styles the header,
 * fills the tab strip with four type tabs and sends the first request. requestData builds a paged
 * URL from page, statusFilter and quickTime, and hands the reply to YueBaoDetailCallback. The tab
 * listener changes statusFilter and the period dialog changes quickTime; both reset page to 0
 * before reloading. refreshList shows records, and tapping a row opens BillingDetailsActivity for
 * that record.
 */
package com.tech.hope.yeb;

import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.WindowManager;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.gsonbean.YueBaoDetailResponse;
import com.tech.hope.lottery.mine.recording.RecordingBaseActivity;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

public class YueBaoDetailActivity extends RecordingBaseActivity {
    /**
     * Tab order matches the statusFilter values set in YueBaoDetailTabListener: index 0 sends an
     * empty type, and indexes 1 to 3 send the same digit.
     */
    private String[] typeLabels = {"全部", "转入", "转出", "收益"};
    /**
     * Index 4 has no quick_time value; if it reaches the listener, it falls to the default case
     * and quickTime keeps its previous value.
     */
    private String[] periodLabels = new String[]{"当天", "最近一周", "最近一月", "最近三月", "取消"};
    /**
     * Index into periodLabels; it starts at 2 so that it matches the initial quickTime of "month".
     */
    private int selectedPeriod = 2;
    List<YueBaoDetailResponse> records;
    private YueBaoDetailAdapter adapter;
    /**
     * Sent as quick_time and kept in step with selectedPeriod by the dialog listener.
     */
    private String quickTime = "month";

    /**
     * Builds the adapter around records on the first call and afterwards only notifies it of
     * changes.
     */
    final void refreshList() {

        if (adapter == null) {
            adapter = new YueBaoDetailAdapter(records);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // records must be non-null here. The empty label is changed only when its visibility
        // actually needs to flip.
        if (records.size() == 0) {
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setText("暂无数据");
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
        // Example: page 0, tab 2 and the default period give
        // ".../yuebao/yuebao/list?count=<pageSize>&page=0&type=2&quick_time=month".
        String url = Constants.baseUrl + "yuebao/yuebao/list" + "?count=" + Constants.pageSize + "&page=" + page + "&type=" + statusFilter + "&quick_time=" + quickTime;
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new YueBaoDetailCallback(this));
    }

    @Override
    protected void onDataLoaded() {

        // Opens the period picker with selectedPeriod preselected. A choice maps 0–3 to day, week,
        // month or three-month, then reloads.
        RecordingTimeDialog dialog = new RecordingTimeDialog(this, selectedPeriod, periodLabels, true);
        dialog.setListener(selected -> {
            selectedPeriod = selected;
            switch (selectedPeriod) {
                case 0:
                    quickTime = "day";
                    break;
                case 1:
                    quickTime = "week";
                    break;
                case 2:
                    quickTime = "month";
                    break;
                case 3:
                    quickTime = "three-month";
                    break;
                default:
                    break;
            }

            // Resetting page makes the new period load from the first page instead of continuing
            // the old period's paging.
            page = 0;
            showLoading();
            requestData();
        });
        dialog.show();

    }

    @Override
    public void setupListeners() {
        tabFlowLine.setOnClickListener(new YueBaoDetailTabListener(this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Guards taps that arrive while records is null or empty.
            if (records != null && records.size() > 0) {
                startActivity(BillingDetailsActivity.createIntent(this, records.get(position)));
            }
        });
    }

    @Override
    public void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        }
        loaded = true;
        titleView.setText(getString(R.string.yue_bao_detail));
        headerLayout.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        tabFlowLine.setTabColor(R.color.color_ff5500);
        tabFlowLine.setVisibleCount(typeLabels.length, false);
        tabFlowLine.setTabs(Arrays.asList(typeLabels), selectedTab);
        requestData();
    }
}
