/*
 * Shows paged game records in a pull-to-refresh list. onCreateView binds the views, installs the
 * refresh listener, shows a loading dialog and fetches the first page. The query state is page,
 * quickTime, rewardFilter, companyId and groupId. applyFilter and applyGroup change that state,
 * reset page to 0, cancel requests tagged with this fragment, then reload. GameRecordingCallback
 * is handed the fragment and can use the package-visible records, refreshList and hideLoading to
 * publish results and close the dialog.
 */
package com.tech.hope.lottery.mine.recording;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.util.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.GameRecordingInfo;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class GameRecordingFragment extends Fragment {
    /**
     * Starts at 0 and is reset to 0 by every filter or group change, so a new query always begins
     * with the first page.
     */
    int page = 0;
    int mode = 0;
    private String quickTime = "month";
    /**
     * Sent as its decimal number in the is_reward parameter.
     */
    private byte rewardFilter = 0;
    private String companyId = "";
    /**
     * Group used until applyGroup is called.
     */
    private String groupId = "5";
    List<GameRecordingInfo> records;
    private GameRecordingAdapter adapter;
    private LoadingDialog loadingDialog;
    private PullToRefreshListView listView;
    private TextView noDataView;
    /**
     * Callback interface, declared at the bottom, for reporting total bets and total winnings.
     */
    FilterListener filterListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_recording_game, container, false);
        bindViews(view);
        initRefreshListener();
        showLoading();
        // Runs before the view is returned, so the request goes out while the fragment is still
        // being attached.
        loadRecords();

        return view;
    }

    private void initRefreshListener() {
        listView.setOnRefreshListener(new GameRecordingRefreshListener(this));
    }

    final void refreshList() {
        // The adapter is created only once. Later calls notify it, and because the adapter reads
        // records directly, replacing the list before calling this is enough.
        if (adapter == null) {
            adapter = new GameRecordingAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // A null list is treated the same as an empty one.
        if (records == null || records.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // At most one dialog is shown at a time, and none while the fragment has no activity.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        // When the activity is gone or finishing, the dialog is left as it is and the field stays
        // set, so showLoading will not open another one.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private void bindViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.mine_recording_game_listview);
        noDataView = (TextView) view.findViewById(R.id.mine_recording_game_nodata);

        listView.setOnItemClickListener(new GameRecordingItemClickListener(this));
    }

    public void applyFilter(byte rewardFilter, String quickTime, String companyId) {
        this.rewardFilter = rewardFilter;
        this.quickTime = quickTime;
        // Null becomes "", so the query carries an empty "company_id=" rather than the text
        // "null".
        if (companyId == null) {
            this.companyId = "";
        } else {
            this.companyId = companyId;
        }
        page = 0;
        // Cancels any in-flight page for the old filter, so its response cannot land after the new
        // one is requested.
        OkHttpManager.getDefault().cancel(this);
        showLoading();
        loadRecords();
    }

    public void applyGroup(String groupId) {
        // Any earlier filter settings stay in effect. Only the group and the page change.
        this.groupId = groupId;
        page = 0;
        OkHttpManager.getDefault().cancel(this);

        showLoading();
        loadRecords();
    }

    /**
     * The values are concatenated into the query without encoding. The page size comes from
     * Constants.pageSize, and the result is handled by GameRecordingCallback. The request is
     * tagged with this fragment, so a new filter or group cancels it.
     */
    protected void loadRecords() {
        String url = Constants.baseUrl + "game/record/record" + "?count=" + Constants.pageSize + "&page=" + page + "&quick_time=" + quickTime + "&is_reward=" +
                rewardFilter + "&company_id=" + companyId + "&group_id=" + groupId;
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new GameRecordingCallback(this));
    }

    // Waits a second, then ends the pull-to-refresh animation.
    @SuppressLint("StaticFieldLeak")
    class RefreshTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Runs on a worker thread, so the one-second pause does not block the UI.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, where the list can be touched.
            listView.setRefreshComplete(true);
        }
    }

    private class GameRecordingAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private GameRecordingAdapter() {
            // When the fragment has no activity, inflater stays null.
            if (getActivity() == null) return;
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, which matches refreshList's no-data check.
            return records == null ? 0 : records.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                view = this.inflater.inflate(R.layout.item_mine_recording_game, viewGroup, false);
                holder = new ViewHolder();
                holder.timeView = (TextView) view.findViewById(R.id.item_mine_game_time);
                holder.firmView = (TextView) view.findViewById(R.id.item_mine_game_firm);
                holder.betView = (TextView) view.findViewById(R.id.item_mine_game_bet);
                holder.profitView = (TextView) view.findViewById(R.id.item_mine_game_profit);
                holder.statusView = (TextView) view.findViewById(R.id.item_mine_game_status);
                // Captured once per inflated row, before any recolouring, so a recycled row can
                // later restore the layout's own colors.
                holder.statusDefaultColors = holder.statusView.getTextColors();
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.timeView.setText(DateUtils.formatMonthDayTime(records.get(i).getCreateTime(),true));
            holder.firmView.setText(records.get(i).getCompanyName());
            holder.betView.setText(records.get(i).getBet());
            // A leading minus means a loss, shown green, and anything else is red. For example,
            // "-5.00" is green and "12.00" is red.
            if (records.get(i).getBreakeven().startsWith("-")) {
                holder.profitView.setTextColor(Color.parseColor("#4ecd00"));
            } else {
                holder.profitView.setTextColor(Color.parseColor("#cd3c29"));
            }
            holder.profitView.setText(records.get(i).getBreakeven());
            // Reward type 1 is green and 2 is red. Any other type uses the layout's original
            // text color.
            if(records.get(i).getRewardType()== 1){
                holder.statusView.setTextColor(Color.parseColor("#4ecd00"));
            } else if(records.get(i).getRewardType()== 2){
                holder.statusView.setTextColor(Color.parseColor("#cd3c29"));
            } else {
                holder.statusView.setTextColor(holder.statusDefaultColors);
            }
            holder.statusView.setText(records.get(i).getRewardName());
            return view;
        }

        private class ViewHolder {
            TextView timeView;
            TextView firmView;
            TextView betView;
            TextView profitView;
            TextView statusView;
            ColorStateList statusDefaultColors;
        }
    }

    /**
     * Carries two totals as strings: the amount bet and the amount won.
     */
    public interface FilterListener {
        void updateTotals(String allBet, String allBetWin);
    }
}
