/*
 * Shows the user's loan records in a pull-to-refresh list, filtered by finish and overdue status.
 * loadRecords builds a GET request for the borrow list from pageIndex and the two filter bytes and
 * hands the reply to LoanRecordingCallback. The refresh, item-click and filter listeners share
 * this activity's package-visible list view, records, adapter and page index. Leaving through the
 * on-screen back button or the system back key sets result code 76 before closing.
 */
package com.tech.hope.lottery.mine.creditline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.Constants;
import app.network2.OkHttpManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.LoanRecordingInfo;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class LoanRecordingActivity extends Activity {
    private ImageView backButton;
    private TextView filterButton;
    PullToRefreshListView listView;
    TextView noDataView;
    TextView totalView;
    private LoadingDialog loadingDialog;
    int pageIndex = 0;
    int pendingCount = 0;
    /**
     * getCount calls records.size(), so this list must be assigned before the adapter is queried.
     */
    List<LoanRecordingInfo> records;
    RecordingAdapter adapter;

    /**
     * Starting filter values, sent as the finish and overdue query parameters until applyFilter
     * replaces them.
     */
    byte finishStatus = Constants.unusedMode;
    byte overdueStatus = Constants.extraFlag;

    /**
     * True only until the first loadRecords call, so the loading dialog appears on the initial
     * load but not on later page or refresh loads.
     */
    private boolean firstLoad = true;


    @Override
    public void onBackPressed() {
        // Gives the launcher the same result code 76 that RecordingBackClickListener sets, so both
        // ways of leaving look alike to the caller.
        setResult(76, new Intent(LoanRecordingActivity.this, LoanActivity.class));
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_loan_recording);

        StatusBarUtil.setTransparent(this);

        // initViews must run first, because setupRefresh and the load use the listView field it
        // assigns.
        initViews();
        setupRefresh();
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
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


    private void setupRefresh() {
        listView.setOnRefreshListener(new LoanListRefreshListener(this));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_recording_back);
        filterButton = (TextView) findViewById(R.id.mine_creditline_recording_filter);
        listView = (PullToRefreshListView) findViewById(R.id.mine_creditline_recording_listview);
        noDataView = (TextView) findViewById(R.id.mine_creditline_recording_nodata);
        totalView = (TextView) findViewById(R.id.mine_creditline_recording_total);

        View statusBar = findViewById(R.id.mine_creditline_recording_statebar);
        // Sizes the placeholder view to the status bar height, so content starts below the
        // transparent status bar set in onCreate.
        statusBar.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getStatusBarHeight(this)
                )
        );

        backButton.setOnClickListener(new RecordingBackClickListener(this));
        filterButton.setOnClickListener(new FilterDialogOpener(this));
        listView.setOnItemClickListener(new LoanItemClickListener(this));
    }


    private void showLoadingDialog() {
        // The null check keeps repeated calls to one dialog. dismissLoadingDialog clears the field
        // so a later call can create a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void loadRecords() {
        String url = Constants.baseUrl + "credit/credit/borrow-list";
        // Byte fields concatenate as decimal numbers. For example, pageIndex 2, finish 1 and
        // overdue 0 give "?count=<pageSize>&page=2&type=1&finish=1&overdue=0".
        String params = "?count=" + Constants.pageSize + "&page=" + pageIndex + "&type=1" + "&finish=" + finishStatus + "&overdue=" + overdueStatus;
        url += params;

        if (firstLoad) {
            showLoadingDialog();
            firstLoad = false;
        }

        // The builder from newRequestBuilder is cast to GetRequest before building, so this
        // depends on that factory returning a GET builder.
        app.network2.request.RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
        requestBuilder.url(url);
        ((app.network2.request.GetRequest) requestBuilder).build().execute(new LoanRecordingCallback(this));
    }

    protected void applyFilter(byte finishMode, byte overdueMode) {
        finishStatus = finishMode;
        overdueStatus = overdueMode;
        pageIndex = 0;

        // Shown here regardless of firstLoad, since that flag is already false after the first
        // load and would otherwise suppress the dialog on filter changes.
        showLoadingDialog();
        loadRecords();
    }

    /**
     * Waits one second on a background thread, then marks the pull-to-refresh as complete on the
     * main thread. It loads no data.
     */
    class FinishRefreshTask extends AsyncTask<Void, Void, Void> {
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
            listView.setRefreshComplete(true);
        }
    }

    /**
     * Binds records to rows. getItem and getItemId both return the position itself rather than the
     * record.
     */
    class RecordingAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(LoanRecordingActivity.this);

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            RecordingViewHolder viewHolder;
            // Inflates and looks up the four text views only when no recycled view is passed,
            // keeping them in the view tag for reuse.
            if (view == null) {
                view = inflater.inflate(R.layout.item_mine_creditline_loan_recording, parent, false);
                viewHolder = new RecordingViewHolder();
                viewHolder.amountView = (TextView) view.findViewById(R.id.item_creditline_recording_amount);
                viewHolder.statusView = (TextView) view.findViewById(R.id.item_creditline_recording_status);
                viewHolder.overdueView = (TextView) view.findViewById(R.id.item_creditline_recording_overdue);
                viewHolder.repayView = (TextView) view.findViewById(R.id.item_creditline_recording_repay);
                view.setTag(viewHolder);
            } else {
                viewHolder = (RecordingViewHolder) view.getTag();
            }

            if (records.get(position) != null) {
                viewHolder.amountView.setText(records.get(position).getBorrowAmount() + "元");

                viewHolder.statusView.setText(records.get(position).getFinishTxt());
                // Status "1" is drawn in red (#CD3C29), and any other status in green.
                if (records.get(position).getStatus().equals("1")) {
                    viewHolder.statusView.setTextColor(Color.parseColor("#CD3C29"));
                } else {
                    viewHolder.statusView.setTextColor(Color.parseColor("#74BA9D"));
                }

                // An overdue text of exactly "-" shows as grey "--". Any other value gets a "天"
                // suffix in red, so "3" becomes "3天".
                if (records.get(position).getOverdueTxt().equals("-")) {
                    viewHolder.overdueView.setText("--");
                    viewHolder.overdueView.setTextColor(Color.parseColor("#666666"));
                } else {
                    viewHolder.overdueView.setText(records.get(position).getOverdueTxt() + "天");
                    viewHolder.overdueView.setTextColor(Color.parseColor("#CD3C29"));
                }

                viewHolder.repayView.setText(records.get(position).getNewLastTime());
            }
            return view;
        }

        private class RecordingViewHolder {
            TextView amountView;
            TextView statusView;
            TextView overdueView;
            TextView repayView;
        }
    }

    /**
     * While the activity is finishing the dialog is left in place for onDestroy to cancel.
     * Otherwise it is cancelled and the field is cleared so showLoadingDialog can make a new one.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (!isFinishing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }
}
