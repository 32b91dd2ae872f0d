/*
 * Lists account ledger entries page by page, with one tab per bill group. setupViews sets the
 * title, shows the filter button and fetches the group list, which AccountGroupsCallback handles
 * with this activity. requestData builds the list query from the time range, platform, page and
 * the selected tab's group id, and passes the response to AccountDetailsCallback. updateList then
 * attaches or refreshes the adapter, which reads details directly, and toggles the empty and tips
 * views. Both requests are tagged with this activity.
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
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.AccountDetailsInfo;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountRecordingActivity extends RecordingBaseActivity {
    /**
     * The group fields, the selected group and details are package-visible so that the callback
     * and listener classes handed this activity can fill and read them.
     */
    Map<String, String> groupMap;
    List<String> groupIds;
    List<String> groupNames;
    String selectedGroup;
    ArrayList<AccountDetailsInfo> details;
    private AccountAdapter adapter;

    private void loadGroups() {
        String url = Constants.baseUrl + "currency/bill/group";
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new AccountGroupsCallback(this));
    }

    /**
     * The adapter is created and attached only on the first call. Later calls just notify it, so
     * details must be replaced or edited in place before this runs, and it must be non-null.
     */
    final void updateList() {
        if (adapter == null) {
            adapter = new AccountAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (details.size() == 0) {
            // The empty text is set only when the view is hidden, which avoids rewriting it on
            // repeated empty pages.
            if (emptyView.getVisibility() == View.GONE) {
                emptyView.setText("暂无数据");
                emptyView.setVisibility(View.VISIBLE);
            }
            tipsView.setVisibility(View.GONE);
        } else {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            // Null, "" and "0" all count as no specific group, so tips appear only for a real
            // group. For example, selectedGroup "3" with rows present shows the tips view.
            if (selectedGroup == null || selectedGroup.equals("") || selectedGroup.equals("0")) {
                tipsView.setVisibility(View.GONE);
            } else {
                tipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setupViews() {
        titleView.setText(getString(R.string.title_account_details));
        moreView.setVisibility(View.VISIBLE);
        tabFlowLine.setVisibleCount(5, true);
        loadGroups();
    }

    @Override
    protected void requestData() {
        String url = Constants.baseUrl + "currency/bill/list?quick_time=" + timeRange + "&platform=" +
                platform + "&count=" + Constants.pageSize + "&page=" + page + "&group=" + groupIds.get(selectedTab);
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new AccountDetailsCallback(this));
    }

    @Override
    protected void setupListeners() {
        tabFlowLine.setOnClickListener(new AccountTabSelectListener(this));
        listView.setOnItemClickListener(new AccountItemClickListener(this));
        moreView.setOnClickListener(new AccountFilterClickListener(this));
    }

    private class AccountAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public AccountAdapter() {
            inflater = LayoutInflater.from(AccountRecordingActivity.this);
        }

        @Override
        public int getCount() {
            return details.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the entry, so click handlers have to look up details
            // themselves.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"SetTextI18n", "InflateParams"})
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_mine_recording_recharge_list, null);
                holder = new ViewHolder();
                holder.dataView = (TextView) view.findViewById(R.id.recording_commen_data);
                holder.timeView = (TextView) view.findViewById(R.id.recording_commen_time);
                holder.iconView = (ImageView) view.findViewById(R.id.recording_commen_image);
                holder.accountView = (TextView) view.findViewById(R.id.recording_commen_account);
                holder.typeView = (TextView) view.findViewById(R.id.recording_commen_recharge_type);
                holder.statusView = (TextView) view.findViewById(R.id.recording_commen_status);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The same creation time is formatted twice: the month and day go in the date view and
            // the clock time in the time view.
            holder.dataView.setText(DateUtils.formatMonthDay(details.get(i).getCreateTime()));
            holder.timeView.setText(DateUtils.formatTime(details.get(i).getCreateTime()));
            holder.iconView.setImageResource(details.get(i).getIcon());
            holder.accountView.setText(details.get(i).getAmount());
            holder.typeView.setText("类型: " + details.get(i).getGroupType());
            // Shows the balance string carried by the entry, prefixed with its label.
            holder.statusView.setText("余额:" + details.get(i).getAllBalance());
            return view;


        }

        private class ViewHolder {
            TextView dataView;
            TextView timeView;
            ImageView iconView;
            TextView accountView;
            TextView typeView;
            TextView statusView;
        }
    }
}
