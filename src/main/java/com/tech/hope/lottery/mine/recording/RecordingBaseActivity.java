/*
 * Shared base for the record screens: it inflates a common layout of title, filter button, status
 * tabs and pull-to-refresh list, and leaves setupViews, setupListeners and requestData to each
 * subclass. onCreate binds views, runs subclass view setup, wires refresh, then subclass
 * listeners, then shows the loading dialog. A filter choice updates platform, timeType and
 * timeRange, resets page to 0 and calls requestData. onDestroy cancels tagged requests and closes
 * the dialog.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.widget.FilterPopupWindow;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

/**
 * Title: RecordingBaseActivity
 * 各种记录的基类Activity
 */
public abstract class RecordingBaseActivity extends Activity {
    protected TextView titleView;
    protected TextView filterView;
    protected PullToRefreshListView listView;
    protected TextView emptyView;
    public TextView tipsView;
    public TextView explainView;
    private ImageView backButton;
    // 标签类别
    public HorionzalViewFlowLine tabFlowLine;
    // 头部总页面
    protected RelativeLayout headerLayout;
    public TextView moreView;
    /**
     * Page index sent with requests; 0 is the first page, and updateFilter resets it to 0 so a new
     * filter starts over.
     */
    public int page = 0;
    // 页数
    public int totalPage = 0;
    public int selectedTab = 0;
    // 状态
    public String statusFilter = "";
    //日期
    protected String timeRange = "month";
    /**
     * Quick-time code from 0 to 3; the default 2 matches the default month in timeRange.
     */
    protected byte timeType = 2;
    protected byte platform = Constants.defaultMode;
    //加载框
    private LoadingDialog loadingDialog;
    /**
     * Set in onCreate from the platform-share preference; showFilter uses it to pick the drop-down
     * popup over the time dialog.
     */
    private boolean useDropDownFilter = false;
    protected boolean loaded = false;

    protected abstract void setupViews();

    protected abstract void setupListeners();

    protected abstract void requestData();

    private void setupRefresh() {
        listView.setOnRefreshListener(new RecordingRefreshListener(this));
    }

    /**
     * Waits one second off the main thread, then marks the list's refresh as complete on the main
     * thread in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000L);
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

    private void bindViews() {
        headerLayout = findViewById(R.id.rl_header);
        backButton = findViewById(R.id.recording_base_back);
        titleView = findViewById(R.id.recording_base_title);
        filterView = findViewById(R.id.recording_base_filter);
        tabFlowLine = findViewById(R.id.recording_account_scrollview);
        moreView = findViewById(R.id.recording_account_more);
        listView = findViewById(R.id.recording_account_listview);
        emptyView = findViewById(R.id.recording_account_no);
        tipsView = findViewById(R.id.recording_base_tips);
        explainView = findViewById(R.id.tv_lucky_bet_explain);
        // Click wiring happens here after the view lookups, so bindViews has to run after
        // setContentView.
        backButton.setOnClickListener(new RecordingBaseServiceClickListener(this));
        filterView.setOnClickListener(new RecordingToggleClickListener(this));
    }

    protected void updateFilter(byte mode, byte range) {
        this.platform = mode;
        this.timeType = range;
        // Codes 0 to 3 map to day, week, month and three-month; any other code keeps the previous
        // timeRange while timeType still stores the new value.
        switch (timeType) {
            case 0:
                timeRange = "day";
                break;
            case 1:
                timeRange = "week";
                break;
            case 2:
                timeRange = "month";
                break;
            case 3:
                timeRange = "three-month";
                break;
            default:
                break;
        }
        page = 0;
        // 显示请求等待框
        showLoading();
        requestData();
    }

    public void showFilter() {
        // With the preference on, a drop-down popup built from platform and timeType opens under
        // the filter button; otherwise a time dialog seeded with timeType opens.
        if (useDropDownFilter) {
            FilterPopupWindow filterPopup = new FilterPopupWindow(this, platform, timeType);
            filterPopup.setListener(new RecordingBytePickListener(this));
            filterPopup.showAsDropDown(findViewById(R.id.recording_base_filter));
        } else {
            RecordingTimeDialog timeDialog = new RecordingTimeDialog(this, timeType, Constants.dateRanges, true);
            timeDialog.setListener(new RecordingItemPickListener(this));
            timeDialog.show();
        }
    }

    protected void onDataLoaded() {
        // Default empty implementation - child classes can override if needed
    }

    public void showLoading() {
        // A dialog is only created when none is held, so repeated calls show one dialog until
        // hideLoading clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        AppManager.getInstance().finishActivities();
        hideLoading();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recording_base);
        // Registered through a WeakReference, so AppManager's hold does not keep a destroyed
        // screen in memory.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        // 初始化是否启用主次区显示切换按钮
        useDropDownFilter = AppPreferences.getInstance().isPlatformShare();
        // Views must be bound before setupViews and setupListeners, since subclasses use these
        // fields there; setupViews may already call requestData, before setupRefresh runs.
        bindViews();
        setupViews();
        setupRefresh();
        setupListeners();
        showLoading();
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity are cancelled here, which is why subclasses tag their
        // requests with the activity.
        OkHttpManager.getDefault().cancel(this);
        hideLoading();
        super.onDestroy();
    }

    public void hideLoading() {
        // Dismisses the held dialog, if any, and clears the reference.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
