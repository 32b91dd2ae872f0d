/*
 * Fetches commission records from the agency list endpoint and shows them in a pull-to-refresh
 * list, filtered by a quick time range and, when platform sharing is on, by platform. onCreate
 * binds the views, shows a loading dialog and calls loadCommissions. loadCommissions builds the
 * URL from quickTime, platform and currentPage and passes this activity to CommissionListCallback
 * for the reply. setTimeRange applies a new platform and range, resets the page to 0 and reloads.
 * The loading dialog is shared state: showLoading creates it only when none is held, and
 * dismissLoading cancels it and clears the field.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.NumberUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.CommissionBean;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.widget.FilterPopupWindow;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class CheckCommissionActivity extends Activity {
    private ImageView backButton;
    private LinearLayout timeLayout;
    PullToRefreshListView listView;
    TextView noDataView;
    TextView totalView;
    private TextView modeView;
    private LoadingDialog loadingDialog;
    private FilterPopupWindow timePopup;
    List<CommissionBean> commissions;
    CommissionAdapter adapter;
    /**
     * 0表示日，1表示周，2表示月，3表示三个月
     */
    private byte timeType = 2;
    /**
     * The query value for timeType; the two must agree, and the defaults pair 2 with "month" just
     * as setTimeRange does.
     */
    private String quickTime = "month";
    int currentPage = 0;
    int totalPages = 0;
    /**
     * Sent as the platform query value and handed to FilterPopupWindow together with timeType.
     */
    private byte platform = Constants.defaultMode;
    /**
     * Read once in onCreate; it decides whether mode views are shown and which time picker opens.
     */
    private boolean showMode = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the filter popup is open, touches are neither consumed nor passed to the
        // activity's views, so the screen behind it cannot be used.
        if (this.timePopup != null && this.timePopup.isShowing()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_agent_check_commission);
        // showMode has to be set before bindViews, which reads it. setupRefresh must follow
        // bindViews because it needs listView.
        this.showMode = AppPreferences.getInstance().isPlatformShare();
        this.bindViews();
        this.setupRefresh();
        // The dialog is shown before the request starts so that the reply has one to dismiss.
        this.showLoading();
        this.loadCommissions();
    }

    @Override
    protected void onDestroy() {
        // Passes the same object that loadCommissions sets as the request tag.
        OkHttpManager.getDefault().cancel(this);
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

    private void bindViews() {
        this.backButton = (ImageView) this.findViewById(R.id.agent_check_commission_back);
        this.timeLayout = (LinearLayout) this.findViewById(R.id.agent_check_commission_time_layout);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.agent_check_commission_listview);
        this.noDataView = (TextView) this.findViewById(R.id.agent_check_commission_nodata);
        this.totalView = (TextView) this.findViewById(R.id.agent_check_commission_total);
        this.modeView = (TextView) this.findViewById(R.id.agent_check_commission_mode);

        // This is the only place modeView is made visible, and nothing here hides it again.
        if (this.showMode) {
            this.modeView.setVisibility(View.VISIBLE);
        }
        this.backButton.setOnClickListener(new CommissionCloseClickListener(this));
        this.timeLayout.setOnClickListener(new CommissionRefreshClickListener(this));
        this.listView.setOnItemClickListener(new CommissionItemClickListener(this));
    }


    final void loadCommissions() {
        // With the defaults this asks for quick_time=month and page=0 with Constants.pageSize
        // rows; every value is appended as held.
        String url = Constants.baseUrl + "agency/agency/list?quick_time=" + this.quickTime + "&platform=" + this.platform + "&count=" + Constants.pageSize + "&page=" + this.currentPage;
        RequestCall call = OkHttpManager.newRequestBuilder();
        call.url(url);
        call.tag(this);
        call.build().execute(new CommissionListCallback(this));
    }


    final void showTimePicker() {
        // With platform sharing, the popup picks platform and time together; otherwise the dialog
        // offers only Constants.dateRanges. The popup is kept in timePopup so dispatchTouchEvent
        // can check it, while the dialog stays local.
        if (this.showMode) {
            this.timePopup = new FilterPopupWindow(this, this.platform, this.timeType);
            this.timePopup.setListener(new CommissionSelectListener(this));
            this.timePopup.showAsDropDown(this.findViewById(R.id.agent_check_commission_time_layout));
        } else {
            RecordingTimeDialog dialog = new RecordingTimeDialog(this, this.timeType, Constants.dateRanges, true);
            dialog.setListener(new CommissionTypeListener(this));
            dialog.show();
        }
    }


    private void showLoading() {
        // Creates a dialog only when none is held, so back-to-back calls show a single dialog
        // until dismissLoading clears the field.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this);
            this.loadingDialog.show();
        }
    }


    private void setupRefresh() {
        this.listView.setOnRefreshListener(new CommissionRefreshListener(this));
    }


    final void setTimeRange(byte platform, byte timeType) {
        this.platform = platform;
        this.timeType = timeType;
        // For example, timeType 1 gives quick_time=week. A value outside 0 to 3 matches no case,
        // so the previous quickTime is kept while timeType still changes.
        switch (this.timeType) {
            case 0://day
                this.quickTime = "day";
                break;
            case 1://week
                this.quickTime = "week";
                break;
            case 2://month
                this.quickTime = "month";
                break;
            case 3://3-month
                this.quickTime = "three-month";
                break;
        }
        // Resetting to page 0 makes the reload start at the first page of the new range.
        this.currentPage = 0;
        this.showLoading();
        this.loadCommissions();
    }


    final void dismissLoading() {
        if (this.loadingDialog != null) {
            // Clearing the field lets the next showLoading build a fresh dialog.
            this.loadingDialog.cancel();
            this.loadingDialog = null;
        }
    }


    /**
     * Reads commissions directly, so the list must be set before this adapter is attached; an
     * item's id is just its position.
     */
    class CommissionAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CommissionAdapter() {
            this.inflater = LayoutInflater.from(CheckCommissionActivity.this);
        }

        @Override
        public int getCount() {
            return commissions.size();
        }

        @Override
        public Object getItem(int i) {
            return commissions.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            CommissionViewHolder holder;
            // A new row inflates the layout and stores its views in the tag; a recycled row reads
            // them back.
            if (view == null) {
                holder = new CommissionViewHolder();
                view = this.inflater.inflate(R.layout.item_agent_check_commission, null);
                holder.modeView = (TextView) view.findViewById(R.id.item_check_commission_mode);
                holder.typeView = (TextView) view.findViewById(R.id.item_check_commission_type);
                holder.amountView = (TextView) view.findViewById(R.id.item_check_commission_amount);
                holder.timeView = (TextView) view.findViewById(R.id.item_check_commission_time);
                holder.checkIcon = (ImageView) view.findViewById(R.id.item_check_commission_check);
                view.setTag(holder);
            } else {
                holder = (CommissionViewHolder) view.getTag();
            }
            // showMode is fixed for the activity's life, so rows that once show modeView can keep
            // it visible.
            if (CheckCommissionActivity.this.showMode) {
                holder.modeView.setVisibility(View.VISIBLE);
                holder.modeView.setText(commissions.get(i).getMode());
            }
            holder.typeView.setText(commissions.get(i).getType());
            holder.amountView.setText(NumberUtils.stripTrailingZeros(commissions.get(i).getAmount()));
            holder.timeView.setText(commissions.get(i).getTime());
            // Both branches set the check icon's visibility, so a recycled row never keeps a stale
            // state; only reward type "4" hides it.
            if (!commissions.get(i).getRewardType().equals("4")) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            return view;
        }

        class CommissionViewHolder {
            TextView modeView;
            TextView typeView;
            TextView amountView;
            TextView timeView;
            ImageView checkIcon;
        }
    }

    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (currentPage == totalPages) {
                Toast.makeText(CheckCommissionActivity.this, Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
            }
            listView.setRefreshComplete(true);
        }
    }

}
