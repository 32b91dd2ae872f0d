/*
 * Searches one subordinate user's lottery bets by username and lists them in a pull-to-refresh
 * list. loadOrders builds a GET URL from the shared paging and filter fields and sends it with
 * OrderQueryCallback, which fills orders, sets totalPages and calls refreshList. RefreshListener
 * changes pageIndex before loading and starts RefreshTask, which ends the refresh animation after
 * a second. Package listener classes read and write searchInput, orders and the index fields
 * directly, so those fields are state shared across them.
 */
package com.tech.hope.lottery.mine.agent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.util.Constants;
import app.util.DateUtils;
import app.util.NumberUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.NextOrderInfo;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

public class NextOrderFragment extends Fragment {
    
    private TextView searchButton, filterButton;
    private PullToRefreshListView listView;
    private ImageView deleteButton;
    EditText searchInput;
    private TextView emptyView;
    private LoadingDialog loadingDialog;
    private OrderAdapter adapter;
    String allLotteryLabel;
    /**
     * Sent as quick_time. beginTime, endTime and lotteryId start empty, so those query parameters
     * go out with empty values.
     */
    String timeRange = "week";
    int timeType = 1;
    String beginTime = "", endTime = "", lotteryId = "";
    /**
     * statusIndex picks the status label from Constants.indexLabels.
     */
    int statusIndex = 0, lotteryIndex = -1, filterIndex = -1;
    /**
     * pageIndex starts at 0 and is reset to 0 by a pull-down. totalPages comes from the last
     * successful response.
     */
    int pageIndex = 0, totalPages = 0;
    /**
     * Null until the first response. OrderQueryCallback creates or clears it when pageIndex is 0
     * and appends to it on later pages.
     */
    ArrayList<NextOrderInfo> orders;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine_agent_nextorder_check, container, false);
        bindViews(view);
        setListeners();
        return view;
    }
    
    private void showLoading() {
        if(loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }
    
    /**
     * The first call creates and attaches the adapter; later calls only notify it. orders must be
     * non-null here, because its size decides whether the empty-state text is shown.
     */
    final void refreshList() {
        if(adapter == null) {
            adapter = new OrderAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if(orders.size() == 0) {
            if(emptyView.getVisibility() == View.GONE) {
                emptyView.setText(Constants.noDataText);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if(emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Sends nothing when the search box is empty. Only the name is URL-encoded (e.g. "a b" becomes
     * "a%20b"); the other parameters are appended raw.
     */
    final void loadOrders() {
        if(!checkSearchInput()) {
            return;
        }
        showLoading();
        String url = Constants.baseUrl + "lottery/game/sub-bet-list?" +
                "count=" + Constants.pageSize + "&page=" + pageIndex + "&quick_time="
                + timeRange + "&begin_time=" + beginTime + "&end_time=" + endTime + "&status="
                + Constants.indexLabels[statusIndex] + "&lottery_id=" + lotteryId + "&name="
                + Uri.encode(this.searchInput.getText().toString());
        GetRequest builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        builder.tag(this);
        builder.build().execute(new OrderQueryCallback(this));
    }
    
    final void hideKeyboard() {
        if(getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        }
    }
    
    /**
     * Waits one second off the main thread, then ends the pull-to-refresh animation on the main
     * thread. As an inner class, it reads the fragment's paging fields and views.
     */
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(1000);
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
        
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Shows the finished message once the last page is reached, e.g. when pageIndex has
            // just moved from 2 to 3 with totalPages 3.
            if(pageIndex == totalPages) {
                if(getActivity() != null) {
                    Toast.makeText(getActivity(), Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
                }
            }
            listView.setRefreshComplete(true);
        }
    }
    
    private void setListeners() {
        listView.setOnRefreshListener(new RefreshListener(this));
    }
    
    /**
     * Shows the username prompt and returns false only when the box is exactly empty; input made
     * only of spaces still passes.
     */
    private boolean checkSearchInput() {
        if(searchInput.getText().toString().equals("")) {
            Toast.makeText(getContext(), getString(R.string.str_search_username), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    
    private void bindViews(View view) {
        searchInput = (EditText) view.findViewById(R.id.agent_next_order_searchview);
        deleteButton = (ImageView) view.findViewById(R.id.agent_next_order_delete);
        searchButton = (TextView) view.findViewById(R.id.agent_next_order_search);
        filterButton = (TextView) view.findViewById(R.id.agent_next_order_filter);
        listView = (PullToRefreshListView) view.findViewById(R.id.agent_next_order_listview);
        emptyView = (TextView) view.findViewById(R.id.agent_check_commission_nodata);
        allLotteryLabel = getString(R.string.str_all_lottery);
        searchButton.setOnClickListener(new ReloadClickListener(this));
        filterButton.setOnClickListener(new TimeRangePickerClickListener(this));
        deleteButton.setOnClickListener(new ClearTextClickListener(this));
        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }
    
    final void dismissLoading() {
        if(loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
    
    private class OrderAdapter extends BaseAdapter {
        
        private LayoutInflater inflater;
        
        public OrderAdapter() {
            if(getActivity() == null) {
                return;
            }
            inflater = LayoutInflater.from(getActivity());
        }
        
        @Override
        public int getCount() {
            return orders == null ? 0 : orders.size();
        }
        
        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the order object; callers read orders directly
            // instead.
            return position;
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @SuppressLint("DefaultLocale")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            if(convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.item_mine_agent_next_order, parent, false);
                viewHolder.lotteryText = (TextView) view.findViewById(R.id.item_next_order_lottery);
                viewHolder.playText = (TextView) view.findViewById(R.id.item_next_order_play);
                viewHolder.amountText = (TextView) view.findViewById(R.id.item_next_order_amount);
                viewHolder.profitText = (TextView) view.findViewById(R.id.item_next_order_profit_loss);
                viewHolder.timeText = (TextView) view.findViewById(R.id.item_next_order_time);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder)view.getTag();
            }
            // play name has the form "lottery:play"
            String[] splitText = orders.get(position).getPlayName().split(":");
            // Index 1 requires the play name to contain a colon.
            viewHolder.lotteryText.setText(splitText[0]);
            viewHolder.playText.setText(splitText[1]);
            // Amount is bet_amount times multiple; for example, a bet of 2 with multiple 3 gives
            // 6.
            Double amount = NumberUtils.multiply2(Double.parseDouble(orders.get(position).getBetAmount()),
                    Double.parseDouble(orders.get(position).getMultiple()));
            viewHolder.amountText.setText(NumberUtils.formatThreeDecimals(amount));
            // Profit is winning minus amount. With an amount of 6, winning 10 shows 4 in red,
            // winning 0 shows -6 in green, and winning 6 gives exactly 0, shown as grey "--".
            double profitLoss = NumberUtils.subtract2(Double.parseDouble(orders.get(position).getWinning()), amount);
            if(profitLoss == 0) {
                viewHolder.profitText.setText("--");
                viewHolder.profitText.setTextColor(Color.parseColor("#666666"));
            } else if(profitLoss > 0) {
                viewHolder.profitText.setText(NumberUtils.formatThreeDecimals(profitLoss));
                viewHolder.profitText.setTextColor(Color.parseColor("#CD3C29"));
            } else if(profitLoss < 0) {
                viewHolder.profitText.setText(NumberUtils.formatThreeDecimals(profitLoss));
                viewHolder.profitText.setTextColor(Color.parseColor("#21A821"));
            }
            viewHolder.timeText.setText(DateUtils.formatDateOnly(orders.get(position).getCreateTime()));
            return view;
        }
        
        class ViewHolder {
            TextView lotteryText, playText, amountText, profitText, timeText;
        }
    }
}
