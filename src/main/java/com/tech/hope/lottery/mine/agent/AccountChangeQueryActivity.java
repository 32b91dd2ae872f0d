/*
 * Lets an agent search one user's account changes. The search button's listener leads to
 * requestBills, which checks the input and posts a query to the agency-search endpoint.
 * AccountChangeQueryCallback handles the reply with this activity as context. Query parameters
 * come from quickTime, group, beginTime and endTime, which start as "week" and empty strings and
 * are package-visible. Results are shown by BillAdapter, which reads bills and maps ProductInfo
 * getters onto each row. One LoadingDialog is shared by showLoading and dismissLoading; onDestroy
 * closes it and cancels work registered under this activity's tag.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.ProductInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class AccountChangeQueryActivity extends Activity {
    EditText searchInput;//搜索框
    private ImageView clearButton;//删除图标
    private TextView searchButton;//搜索
    private TextView filterButton;//筛选
    ListView listView;

    //加载对话框
    private LoadingDialog loadingDialog;
    /**
     * Rows rendered by BillAdapter; getCount reads its size, so it must hold a list before the
     * adapter is attached.
     */
    ArrayList<ProductInfo> bills;
    BillAdapter adapter;
    /**
     * These four values are sent as they are by requestBills. The defaults ask for the "week"
     * range with no group and no explicit dates.
     */
    String quickTime = "week";
    String group = "";
    int tabIndex = 0;
    int page = 1;
    String beginTime = "";
    String endTime = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_mine_agent_account_changed);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and cleared before the activity goes away, so a later
        // dismissLoading finds nothing to cancel.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
        // Matches the tag(this) set on the request in requestBills.
        OkHttpManager.getDefault().cancel(this);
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
     * Creates and shows a dialog only when none exists, so repeated calls while a request runs
     * keep a single dialog.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Uses the search box's window token to hide the soft keyboard; nothing happens if the input
     * service is unavailable.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    private void initViews() {
        searchInput = (EditText) findViewById(R.id.agent_account_changed_searchview);
        clearButton = (ImageView) findViewById(R.id.agent_account_changed_delete);
        searchButton = (TextView) findViewById(R.id.agent_account_changed_search);
        filterButton = (TextView) findViewById(R.id.agent_account_changed_filter);
        listView = (ListView) findViewById(R.id.agent_account_changed_listview);
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_next_change));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new AccountChangeBackListener(this));
        searchButton.setOnClickListener(new AccountQueryClickListener(this));
        filterButton.setOnClickListener(new AccountFilterClickListener(this));
        clearButton.setOnClickListener(new AccountChangeClearTextClickListener(this));
    }

    /**
     * Only an exactly empty string is rejected; input made only of spaces passes and is sent as
     * search_name.
     */
    private boolean checkSearchInput() {
        if (searchInput.getText().toString().equals("")) {
            Toast.makeText(this, getString(R.string.str_search_username), Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Validation runs first, so an empty search shows a toast and starts neither the dialog nor a
     * request.
     */
    final void requestBills() {
        if (!checkSearchInput()) return;
        showLoading();
        String url = Constants.baseUrl + "currency/bill/agency-search";
        // count carries Constants.pageSize as a string; no page number is sent with this request.
        OkHttpManager.newPostRequest().url(url).tag(this)
                .addParam("group", group)
                .addParam("search_name", searchInput.getText().toString())
                .addParam("quick_time", quickTime)
                .addParam("begin_time", beginTime)
                .addParam("end_time", endTime)
                .addParam("count", "" + Constants.pageSize)
                .build().execute(new AccountChangeQueryCallback(this));
    }

    final void dismissLoading() {
        // Once the activity is finishing the dialog is left alone, and onDestroy closes it
        // instead.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * The message dialog cannot be dismissed by back or outside taps, only through its button.
     */
    final void showDialog(String message) {
        Dialog dialog = new CommonCustomDialog(this, message,
                getString(R.string.str_dialog_btn), -1);
        dialog.setCancelable(false);
        dialog.show();
    }

    class BillAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public BillAdapter() {
            inflater = LayoutInflater.from(AccountChangeQueryActivity.this);
        }

        @Override
        public int getCount() {
            return bills.size();
        }

        /**
         * Returns the position itself rather than the bill, so code needing the row's data must
         * index bills directly.
         */
        @Override
        public Object getItem(int arg0) {
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new view stores its holder as its tag, and a reused convertView
            // hands that holder back, so findViewById runs only once per view.
            BillViewHolder holder;
            if (convertView == null) {
                holder = new BillViewHolder();
                convertView = inflater.inflate(R.layout.item_mine_agent_account_change, parent,
                        false);
                holder.detailsView = (TextView) convertView
                        .findViewById(R.id.item_account_change_details);
                holder.typeView = (TextView) convertView.findViewById(R.id.item_account_change_type);
                holder.amountView = (TextView) convertView
                        .findViewById(R.id.item_account_change_amount);
                holder.balanceView = (TextView) convertView
                        .findViewById(R.id.item_account_change_balance);
                holder.timeView = (TextView) convertView.findViewById(R.id.item_account_change_time);
                convertView.setTag(holder);
            } else {
                holder = (BillViewHolder) convertView.getTag();
            }
            // ProductInfo getters carry the bill fields: category fills the details text, note the
            // type, stock the amount, color the balance and brand the time.
            holder.detailsView.setText(bills.get(position).getCategory());
            holder.typeView.setText(bills.get(position).getNote());
            holder.amountView.setText(bills.get(position).getStock());
            // The balance string is parsed as a double and shown with two decimals, e.g. "12.5"
            // becomes "12.50". The default locale sets the decimal mark, which is what the
            // DefaultLocale suppression covers. A non-numeric value throws NumberFormatException.
            holder.balanceView.setText(String.format("%.2f", Double.parseDouble(bills.get
                    (position).getColor())));
            holder.timeView.setText(DateUtils.formatDateOnly(bills.get(position).getBrand()));
            // quantity 1 colours the amount red and 2 colours it green; any other value, for
            // example 0, gets grey.
            int amount_direct = bills.get(position).getQuantity();
            if (amount_direct == 1) {//减少，即支出
                //金额使用红色
                holder.amountView.setTextColor(Color.parseColor("#CD3C29"));
            } else if (amount_direct == 2) {//增加，即收入
                //金额使用绿色
                holder.amountView.setTextColor(Color.parseColor("#21A821"));
            } else {
                //金额使用灰色
                holder.amountView.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }

        class BillViewHolder {
            TextView detailsView;
            TextView typeView;
            TextView amountView;
            TextView balanceView;
            TextView timeView;
        }
    }
}
