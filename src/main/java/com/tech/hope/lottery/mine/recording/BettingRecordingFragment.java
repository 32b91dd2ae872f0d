/*
 * Shows the user's lottery bets as a paged list with status tabs. loadData builds a query from the
 * current page, time range, status, lottery id and platform. BettingListCallback fills
 * bettingRecords from the reply and calls refreshList. Filter changes from the hosting activity go
 * through applyFilter, which restarts at page 0. Tapping a row opens its details, and a revoke
 * reported back with result 79 triggers a reload.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.bean.BettingOrderRecord;
import com.tech.hope.lottery.mine.activitycenter.ActivityCenterBaseFragment;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Arrays;

public class BettingRecordingFragment extends ActivityCenterBaseFragment {


    /**
     * Shared with BettingListCallback, which fills it, and with the row-click listener. It stays
     * null until the first reply or error.
     */
    ArrayList<BettingOrderRecord> bettingRecords;

    private BettingListAdapter adapter;
    /**
     * Status tab labels. Index 0 is "all".
     */
    String[] statusNames = {"全部", "待开奖", "已开奖", "中奖", "未中奖", "已撤销"};
    private String quickTime = "month";

    private byte platform = Constants.defaultMode;
    /**
     * Sent as the status query parameter. An empty value places no status condition in the query.
     */
    String status = "";

    private String lotteryId = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Code 33 is the request code used by the row-click listener, and 79 is set by the details
        // screen after a revoke. The reload uses the current pageIndex.
        if (requestCode == 33 && resultCode  == 79) {

            showLoading();

            loadData();
        }
    }

    /**
     * Creates the adapter on the first call and only notifies it after that. bettingRecords must
     * be non-null, because its size decides whether the empty text shows.
     */
    final void refreshList() {

        if (adapter == null) {

            adapter = new BettingListAdapter();

            listView.setAdapter(adapter);

        } else {

            adapter.notifyDataSetChanged();
        }

        // Visibility is only toggled when it differs, so repeated refreshes with the same state
        // change nothing.
        if (bettingRecords.size() == 0) {

            if (emptyText.getVisibility() == View.GONE) {

                emptyText.setText("暂无投注记录");

                emptyText.setVisibility(View.VISIBLE);
            }

        } else {

            if (emptyText.getVisibility() == View.VISIBLE) {

                emptyText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData() {

        // For example, page 0, a one-month range and no status or lottery give
        // "...&page=0&quick_time=month&status=&lottery_id=&platform=" followed by the platform
        // byte.
        String url = Constants.baseUrl + "lottery/game/bet-list?count=" + Constants.pageSize
                + "&page=" + pageIndex
                + "&quick_time=" + quickTime
                + "&status=" + status
                + "&lottery_id=" + lotteryId
                + "&platform=" + platform;


        // The request is tagged with this fragment so that applyFilter can cancel it by tag.
        OkHttpManager.newPostRequest()
                .url(url)
                .tag(this)
                .build()
                .execute(new BettingListCallback(this));
    }


    @Override
    protected void bindListeners() {

        flowLayout.setOnClickListener(new BettingModeListener(this));

        listView.setOnItemClickListener(new BettingListItemClickListener(this));
    }

    @Override
    protected void loadTabs() {

        flowLayout.setVisibleCount(statusNames.length, false);
        flowLayout.setTabs(Arrays.asList(statusNames), selectedType);

        // The first page loads right after the tabs are set up.
        loadData();
    }

    /**
     * pageIndex is reset to 0 so the callback clears the old rows. Pending requests for this
     * fragment are cancelled so that a late reply cannot append rows from the old filter. A null
     * lotteryId becomes an empty string so the URL never contains "null".
     */
    public void applyFilter(byte mode, String time, String lotteryId) {

        platform = mode;
        quickTime = time;

        if (lotteryId == null) {

            this.lotteryId = "";

        } else {

            this.lotteryId = lotteryId;
        }

        pageIndex = 0;

        OkHttpManager.getDefault().cancel(this);

        showLoading();

        loadData();
    }

    private class BettingListAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        private BettingListAdapter() {

            if ((getActivity() == null)) {

                return;
            }

            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {

            // Counts zero until the list exists.
            return (bettingRecords == null) ? 0 : bettingRecords.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself, not the record. Callers index bettingRecords directly.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @SuppressLint({"SetTextI18n", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A new row is inflated and its views cached in a ViewHolder tag. Recycled rows reuse
            // that holder.
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.item_mine_recording_betting_list, parent, false);

                holder = new ViewHolder();

                holder.typeText = (TextView) convertView.findViewById(R.id.recording_betting_item_type);
                holder.noteText = (TextView) convertView.findViewById(R.id.recording_betting_item_note);
                holder.periodsText = (TextView) convertView.findViewById(R.id.recording_betting_item_periods);
                holder.timeText = (TextView) convertView.findViewById(R.id.recording_betting_item_time);
                holder.accountText = (TextView) convertView.findViewById(R.id.recording_betting_item_account);
                holder.statusText = (TextView) convertView.findViewById(R.id.recording_bettting_item_status);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            holder.typeText.setText(bettingRecords.get(position).getName());
            holder.noteText.setText("共" + bettingRecords.get(position).getTotalNum() + "注");
            holder.periodsText.setText("第" + bettingRecords.get(position).getIssue() + "期");
            holder.timeText.setText(DateUtils.formatDateTimeSeconds(bettingRecords.get(position).getCreateTime()));
            holder.accountText.setText("投注" + bettingRecords.get(position).getTotalMoney() + "元");

            // Codes: 1 pending, 6 drawn, 2 won (red, with amount), 3 not won, 4 revoked. Unknown
            // codes reset the colour and clear the status text.
            String status = bettingRecords.get(position).getStatus();
            if (status.equals("1")) {
                holder.statusText.setText("待开奖");
                holder.statusText.setTextColor(Color.parseColor("#666666"));


            } else if (status.equals("6")) {

                holder.statusText.setText("已开奖");
                holder.statusText.setTextColor(Color.parseColor("#666666"));


            } else if (status.equals("2")) {

                // Only the won status shows an amount, taken from the record's winning field.
                holder.statusText.setTextColor(Color.parseColor("#CD3C29"));
                holder.statusText.setText("中" + bettingRecords.get(position).getWinning() + "元");

            }else if (status.equals("3")){

                holder.statusText.setTextColor(Color.parseColor("#666666"));
                holder.statusText.setText("未中奖");

            }else if (status.equals("4")){

                holder.statusText.setTextColor(Color.parseColor("#666666"));
                holder.statusText.setText("已撤销");
            }else{

                holder.statusText.setTextColor(Color.parseColor("#666666"));
                holder.statusText.setText("");
            }


            return convertView;
        }

        private class ViewHolder {

            TextView typeText;
            TextView noteText;
            TextView periodsText;
            TextView timeText;
            TextView accountText;
            TextView statusText;
        }
    }


}
