/*
 * Lists the borrow records with finish=2 in a pull-to-refresh list and submits selected record ids
 * to the borrow-back endpoint as JSON. The repay total, user balance and usable amount arrive as
 * intent extras and are written once in onCreate. Row selection lives in checkedStates, keyed by
 * list position, and in selectedIds, both shared with this package's item-click, refresh and
 * network callback listeners. submitRepayment sends selectedIds and hands the reply to
 * RepayResultCallback.
 */
package com.tech.hope.lottery.mine.creditline;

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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;
import app.util.Constants;
import app.network2.OkHttpManager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.LoanRecordingInfo;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交还款页面
 */

public class RepaymentActivity extends Activity {
    private ImageView backButton;
    TextView numberView;
    PullToRefreshListView listView;
    TextView noDataView;
    TextView balanceView;
    TextView usedView;
    TextView totalView;
    private TextView repayButton;
    private LoadingDialog loadingDialog;
    /**
     * Sent as the "page" query parameter by loadRecords.
     */
    int pageIndex = 0;
    int pageCount = 0;
    List<LoanRecordingInfo> records;
    RepaymentAdapter adapter;
    HashMap<Integer, Boolean> checkedStates;// 复选框选中状态, key为position, value为对象是否被选中
    private String userBalance;
    String toRepay;// 待还金额
    String usedToRepay;// 可用于还款金额

    HashSet<String> selectedIds;// id的集合
    int selectedCount = 0;

    private boolean firstLoad = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_repayment);

        StatusBarUtil.setTransparent(this);


        // Any of these extras may be absent; fillSummary then leaves the matching view's text
        // unchanged.
        toRepay = getIntent().getStringExtra("to_repay");
        userBalance = getIntent().getStringExtra("user_balance");
        usedToRepay = getIntent().getStringExtra("used_torepay");

        // Order matters: initViews assigns the views that fillSummary and setupRefresh use, and
        // fillSummary creates checkedStates, which getView reads once loaded rows are shown.
        initViews();
        fillSummary();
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
        listView.setOnRefreshListener(new RepaymentRefreshListener(this));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.mine_creditline_repayment_back);
        numberView = (TextView) findViewById(R.id.mine_creditline_repayment_number);
        listView = (PullToRefreshListView) findViewById(R.id.mine_creditline_repayment_listview);
        noDataView = (TextView) findViewById(R.id.mine_creditline_repayment_nodata);
        balanceView = (TextView) findViewById(R.id.mine_creditline_repayment_balance);
        usedView = (TextView) findViewById(R.id.mine_creditline_repayment_used);
        totalView = (TextView) findViewById(R.id.mine_creditline_repayment_total);
        repayButton = (TextView) findViewById(R.id.mine_creditline_repayment_repay);

        View statusBar = findViewById(R.id.mine_creditline_repayment_statebar);
        statusBar.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.getStatusBarHeight(this)
                )
        );

        backButton.setOnClickListener(new RepaymentCloseListener(this));
        repayButton.setOnClickListener(new RepaymentSubmitListener(this));
        listView.setOnItemClickListener(new RepaymentItemClickListener(this));
    }


    /**
     * Despite its name it loads nothing. It sleeps one second on a background thread, then marks
     * the pull-to-refresh complete on the main thread.
     */
    class LoadRecordsTask extends AsyncTask<Void, Void, Void> {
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
     * Sends every id in selectedIds. Because it is a HashSet, duplicates collapse and the array
     * order is not fixed. For example, ids "12" and "15" give {"ids":["12","15"]} in either order,
     * and an empty set sends {"ids":[]}.
     */
    final void submitRepayment() {
        String url = Constants.baseUrl + "credit/credit/borrow-back";
        // Shown before the request starts; showLoadingDialog does nothing if a dialog is already
        // up.
        showLoadingDialog();

        JSONObject bodyJson = new JSONObject();
        JSONArray idAry = new JSONArray();

        for (String id : selectedIds) {
            idAry.put(id);
        }

        try {
            bodyJson.put("ids", idAry);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The form builder is cast to FormRequestBuilder, but the body is the raw JSON text sent
        // as application/json in UTF-8 rather than form fields.
        app.network2.request.RequestBuilder requestBuilder = OkHttpManager.newFormRequest();
        requestBuilder.url(url);
        app.network2.request.FormRequestBuilder postBuilder = (app.network2.request.FormRequestBuilder) requestBuilder;
        postBuilder.content(bodyJson.toString());
        postBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        postBuilder.build().execute(new RepayResultCallback(this));
    }

    /**
     * The null check keeps repeated calls to one dialog until dismissLoadingDialog clears the
     * field.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void loadRecords() {
        String url = Constants.baseUrl + "credit/credit/borrow-list";
        // The finish filter is fixed at 2 and no overdue parameter is sent. With pageIndex 0 the
        // query reads "?count=<pageSize>&page=0&type=1&finish=2".
        String params = "?count=" + Constants.pageSize + "&page=" + pageIndex + "&type=1" + "&finish=2";
        url += params;

        // Only the first load shows the dialog; later page or refresh loads run without it.
        if (firstLoad) {
            showLoadingDialog();
            firstLoad = false;
        }

        app.network2.request.RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
        requestBuilder.url(url);
        ((app.network2.request.GetRequest) requestBuilder).build().execute(new RepaymentListCallback(this));
    }

    /**
     * Binds records to rows with a checkbox. getItem and getItemId both return the position
     * itself.
     */
    class RepaymentAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(RepaymentActivity.this);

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
            RepaymentViewHolder viewHolder;
            if (view == null) {
                view = inflater.inflate(R.layout.item_mine_creditline_repayment, parent, false);
                viewHolder = new RepaymentViewHolder();
                viewHolder.amountView = (TextView) view.findViewById(R.id.item_creditline_repayment_amount);
                viewHolder.overdueView = (TextView) view.findViewById(R.id.item_creditline_repayment_overdue);
                viewHolder.timeView = (TextView) view.findViewById(R.id.item_creditline_repayment_time);
                viewHolder.selectBox = (CheckBox) view.findViewById(R.id.item_creditline_repayment_select);
                view.setTag(viewHolder);
            } else {
                viewHolder = (RepaymentViewHolder) view.getTag();
            }

            if (records.get(position) != null) {
                viewHolder.amountView.setText(records.get(position).getBorrowAmount() + "元");

                // An overdue text of exactly "-" shows grey "无逾期". Any other value is wrapped in
                // red, so "5" becomes "逾期5天".
                if (records.get(position).getOverdueTxt().equals("-")) {
                    viewHolder.overdueView.setText("无逾期");
                    viewHolder.overdueView.setTextColor(Color.parseColor("#666666"));
                } else {
                    viewHolder.overdueView.setText("逾期" + records.get(position).getOverdueTxt() + "天");
                    viewHolder.overdueView.setTextColor(Color.parseColor("#CD3C29"));
                }

                viewHolder.timeView.setText(records.get(position).getNewLastTime());
            }

            // A row is checked whenever checkedStates maps its position to a non-null value.
            // Positions without an entry are set unchecked, which also resets recycled rows.
            if (checkedStates.get(position) != null) {
                if (checkedStates.containsKey(position)) {
                    viewHolder.selectBox.setChecked(true);
                } else {
                    viewHolder.selectBox.setChecked(false);
                }
            } else {
                viewHolder.selectBox.setChecked(false);
            }

            return view;
        }

        private class RepaymentViewHolder {
            TextView amountView;
            TextView overdueView;
            TextView timeView;
            CheckBox selectBox;
        }
    }

    /**
     * Creates checkedStates as a LinkedHashMap, which keeps insertion order, if it is still null.
     * Each summary view is written only when its extra is non-null, and the balance and usable
     * amount are padded with one space on each side.
     */
    @SuppressLint("SetTextI18n")
    private void fillSummary() {
        if (checkedStates == null) {
            checkedStates = new LinkedHashMap<>();
        }

        if (toRepay != null) {
            numberView.setText(toRepay);
        }

        if (userBalance != null) {
            balanceView.setText(" " + userBalance + " ");
        }

        if (usedToRepay != null) {
            usedView.setText(" " + usedToRepay + " ");
        }
    }

    /**
     * The dialog cannot be cancelled by back, so the user must press its button, which is handled
     * by RepaymentDialogListener.
     */
    final void showResultDialog(String message) {
        CommonCustomDialog commonDialog = new CommonCustomDialog(this, message, getString(R.string.str_dialog_btn), -1);
        commonDialog.setConfirmListener(new RepaymentDialogListener(this));
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    /**
     * While the activity is finishing the dialog is left for onDestroy to cancel. Otherwise it is
     * cancelled and the field is cleared so a later showLoadingDialog creates a new one.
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
