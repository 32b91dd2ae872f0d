/*
 * Searches the game orders of a sub-user by username, with time range, status and game company
 * filters, and pages the results in a pull-to-refresh list. searchOrders checks the username,
 * shows a loading dialog and sends a request. NextOrderQueryCallback parses the reply into records
 * and totalPages, then calls refreshAdapter and dismissLoading. The filter fields quickTime,
 * beginTime, endTime, statusIndex, companyIndex and companyIds are package-visible and are read
 * only when a search URL is built. showLoading, dismissLoading, hideKeyboard and the refresh toast
 * check getActivity before acting.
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
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tech.hope.bean.GameRecordingInfo;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class NextOrderCheckFragment extends Fragment {
    private RecordingAdapter adapter;
    private PullToRefreshListView listView;
    private ImageView deleteButton;
    EditText searchEdit;
    private TextView searchButton;
    private TextView filterButton;
    private TextView noDataView;
    private TextView companyTitle;
    private TextView playTitle;
    private TextView betTitle;
    private TextView dateTitle;
    private LoadingDialog loadingDialog;
    /**
     * Created, cleared and filled by NextOrderQueryCallback; it stays null until the first reply
     * for page 0.
     */
    List<GameRecordingInfo> records;
    String allGameLabel;
    String quickTime = "week";
    int mode = 1;
    String beginTime = "";
    String endTime = "";
    /**
     * When the URL is built, statusIndex indexes Constants.statusCodes and companyIndex indexes
     * companyIds.
     */
    int statusIndex = 0;
    int companyIndex = 0;
    /**
     * Starts with one empty id, so companyIndex 0 is valid before any company list is set.
     */
    String[] companyIds = new String[]{""};
    int currentPage = 0;//当前页码
    int totalPages = 0;//分页

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mine_agent_nextorder_check, container, false);
        // bindViews must run before setupRefresh, which uses the listView it finds.
        bindViews(view);
        setupRefresh();
        return view;
    }


    final void refreshAdapter() {
        // The adapter is created on the first call and only notified after that, so listView gets
        // its adapter once.
        if (this.adapter == null) {
            this.adapter = new RecordingAdapter();
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // records must be non-null here. The no-data text is shown for an empty list and hidden
        // otherwise, each change only when the view is in the other state.
        if (this.records.size() == 0) {
            if (this.noDataView.getVisibility() == View.GONE) {
                this.noDataView.setText(Constants.noDataText);
                this.noDataView.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.noDataView.getVisibility() == View.VISIBLE) {
                this.noDataView.setVisibility(View.GONE);
            }
        }
    }

    //显示加载框
    private void showLoading() {
        // Skips when a dialog is already held or there is no activity to host one.
        if (this.loadingDialog == null && this.getActivity() != null) {
            this.loadingDialog = new LoadingDialog(this.getActivity());
            this.loadingDialog.show();
        }
    }


    private boolean validateSearch() {
        // Only the exact empty string is rejected; a username made of spaces passes.
        if (this.searchEdit.getText().toString().equals("")) {
            Toast.makeText(this.getContext(), this.getString(R.string.str_search_username), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }


    final void searchOrders() {
        if (!this.validateSearch()) {
            return;
        }

        // Loading is shown only after validation, so a rejected search opens no dialog.
        this.showLoading();
        // Values other than the username are appended exactly as held. For example, page 0 with the default filters sends
        // page=0&quick_time=week&begin_time=&end_time=, with status and company_id taken from
        // index 0 of their arrays.
        String url = Constants.baseUrl + "lottery/game/sub-game-list?" + "count=" + Constants.pageSize + "&page=" + this.currentPage + "&quick_time=" + quickTime + "&begin_time=" + this.beginTime + "&end_time=" +
                this.endTime + "&status=" + Constants.statusCodes[this.statusIndex] + "&company_id=" + this.companyIds[this.companyIndex] + "&username=" + Uri.encode(this.searchEdit.getText().toString());
        RequestCall call = OkHttpManager.newRequestBuilder();
        call.url(url);
        // The tag groups this request under the fragment.
        call.tag(this);
        // NextOrderQueryCallback dismisses the dialog and fills records from the reply.
        call.build().execute(new NextOrderQueryCallback(this));
    }


    final void hideKeyboard() {
        // Both the activity and the input service are checked, so the call does nothing when
        // either is missing.
        if (this.getActivity() != null) {
            InputMethodManager manager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
            }
        }
    }

    private void setupRefresh() {
        this.listView.setOnRefreshListener(new MemberListPullListener(this));
    }


    //绑定view
    private void bindViews(View view) {
        this.searchEdit = (EditText) view.findViewById(R.id.agent_next_order_searchview);
        this.deleteButton = (ImageView) view.findViewById(R.id.agent_next_order_delete);
        this.searchButton = (TextView) view.findViewById(R.id.agent_next_order_search);
        this.filterButton = (TextView) view.findViewById(R.id.agent_next_order_filter);
        this.listView = (PullToRefreshListView) view.findViewById(R.id.agent_next_order_listview);
        this.noDataView = (TextView) view.findViewById(R.id.agent_check_commission_nodata);
        this.companyTitle = (TextView) view.findViewById(R.id.agent_next_order_title1);
        this.playTitle = (TextView) view.findViewById(R.id.agent_next_order_title2);
        this.betTitle = (TextView) view.findViewById(R.id.agent_next_order_title3);
        this.dateTitle = (TextView) view.findViewById(R.id.agent_next_order_title5);
        // Column titles are set in code, replacing whatever text the layout holds.
        companyTitle.setText("游戏厂商");
        playTitle.setText("游戏玩法");
        betTitle.setText("投注金额");
        dateTitle.setText("游戏日期");
        // Resolved once here, while onCreateView runs with the fragment attached.
        this.allGameLabel = this.getString(R.string.str_all_game);
        this.searchButton.setOnClickListener(new ResetClickListener(this));
        this.filterButton.setOnClickListener(new TimeRangeClickListener(this));
        this.deleteButton.setOnClickListener(new NextOrderCheckClearTextClickListener(this));
        this.listView.setOnItemClickListener(new GameDetailItemClickListener(this));
    }

    final void dismissLoading() {
        // When the activity is gone or finishing, the dialog is not cancelled and the field keeps
        // it, so a later showLoading will not create a second one.
        if (this.loadingDialog != null && this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.loadingDialog.cancel();
            this.loadingDialog = null;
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
                if (NextOrderCheckFragment.this.getActivity() != null) {
                    Toast.makeText(NextOrderCheckFragment.this.getActivity(), Constants.requestDoneMsg, Toast.LENGTH_SHORT).show();
                }
            }
            NextOrderCheckFragment.this.listView.setRefreshComplete(true);
        }
    }


    private class RecordingAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public RecordingAdapter() {
            // Without an activity the inflater stays null.
            if (NextOrderCheckFragment.this.getActivity() == null) {
                return;
            }
            this.inflater = LayoutInflater.from(NextOrderCheckFragment.this.getActivity());
        }

        @Override
        public int getCount() {
            // A null records list counts as empty.
            return NextOrderCheckFragment.this.records == null ? 0 : NextOrderCheckFragment.this.records.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the record.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordingViewHolder viewHolder;
            View view;
            // New rows are inflated against the parent without being attached and cache their
            // views in the tag; recycled rows reuse them.
            if (convertView == null) {
                view = this.inflater.inflate(R.layout.item_mine_recording_game_nextorder, parent, false);
                viewHolder = new RecordingViewHolder();
                viewHolder.timeView = (TextView) view.findViewById(R.id.item_mine_game_time);
                viewHolder.firmView = (TextView) view.findViewById(R.id.item_mine_game_firm);
                viewHolder.betView = (TextView) view.findViewById(R.id.item_mine_game_bet);
                viewHolder.profitView = (TextView) view.findViewById(R.id.item_mine_game_profit);
                viewHolder.nameView = (TextView) view.findViewById(R.id.item_mine_game_name);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (RecordingViewHolder) view.getTag();
            }
            viewHolder.timeView.setText(DateUtils.formatMonthDayTime(records.get(position).getCreateTime(), true));
            viewHolder.firmView.setText(records.get(position).getCompanyName());
            viewHolder.betView.setText(records.get(position).getBet());
            // A breakeven string starting with "-" is a loss and gets the green colour, anything
            // else the red one; both branches set a colour, so recycled rows are reset.
            if (records.get(position).getBreakeven().startsWith("-")) {
                viewHolder.profitView.setTextColor(Color.parseColor("#4ecd00"));//设置文字颜色
            } else {
                viewHolder.profitView.setTextColor(Color.parseColor("#cd3c29"));//设置文字颜色
            }
            viewHolder.profitView.setText(records.get(position).getBreakeven());

            viewHolder.nameView.setText(records.get(position).getGameName());
            return view;
        }

        private class RecordingViewHolder {
            TextView timeView;
            TextView firmView;
            TextView betView;
            TextView profitView;
            TextView nameView;
        }
    }
}
