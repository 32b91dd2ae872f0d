/*
 * Shows a member's growth score breakdown, a level seek bar and a paged list of score records.
 * onCreateView binds the views, takes the level list from the arguments, then fires the user-info
 * request and the first score-record request. BalanceCallback and ScoreDetailCallback write their
 * results back into the package-visible view and data fields. RefreshListener changes page and
 * reloads records, and completeRefreshDelayed ends the refresh animation a second later. Both
 * requests share one loading dialog: only the user-info load shows it, and whichever callback
 * returns first dismisses it.
 */
package com.tech.hope.lottery.mine.level;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tech.hope.bean.MemberLevelInfo;
import com.tech.hope.bean.ScoreRecordInfo;
import com.tech.hope.widget.CustomListView;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

import app.network2.OkHttpManager;
import app.network2.request.RequestCall;
import app.util.Constants;
import app.util.DateUtils;

public class MemberLevelDetailsFragment extends Fragment {

    PullToRefreshScrollView scrollView;
    CommenLevelSeekbar seekbar;
    TextView codeText,rechargeText,taskText,noDataText;
    CustomListView detailsList;
    LinearLayout rechargeLayout;
    List<MemberLevelInfo> levelList;
    List<ScoreRecordInfo> taskList;
    private LoadingDialog loadingDialog;
    TaskDetailAdapter adapter;
    String TAG = "UpgradeGiftDetailsFragment";
    /**
     * page is the zero-based page of score records to request; totalPage comes from the last
     * successful response.
     */
    int page = 0;
    int totalPage = 0;

    public MemberLevelDetailsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_member_level_details, container, false);
        // Binding comes first because both request callbacks write into these views.
        bindViews(rootView);
        // Without arguments levelList stays null, and the seek bar is never given data.
        if (getArguments() != null) {
            levelList = (List<MemberLevelInfo>) getArguments().getSerializable("levelList");
        }
        loadUserInfo();
        setupRefresh();
        loadScoreRecords();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the record list from taking focus on each resume.
        detailsList.setFocusable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    final void loadScoreRecords() {
        // Uses the current page field, so RefreshListener sets page before calling this.
        String url = Constants.baseUrl + "score/score/score-record?count=" + Constants.pageSize + "&page=" + page;
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.build().execute(new ScoreDetailCallback(this));
    }

    private void loadUserInfo() {
        showLoading();
        String url = Constants.baseUrl + "member/account/get-user-info";
        RequestCall request = OkHttpManager.newRequestBuilder();
        request.url(url);
        // This request is tagged with the host activity, while score-record requests are tagged
        // with the fragment itself.
        request.tag(getActivity());
        request.build().execute(new BalanceCallback(this));
    }

    private void setupRefresh() {
        scrollView.setOnRefreshListener(new RefreshListener(this));
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    final void dismissLoading() {
        // Dismissal needs a live host that is not finishing. Clearing the field lets showLoading
        // create a new dialog next time.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    private void bindViews(View rootView) {
        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.fragment_level_details_scrollview);
        seekbar = (CommenLevelSeekbar) rootView.findViewById(R.id.fragment_level_details_seekbar);
        codeText = (TextView) rootView.findViewById(R.id.fragment_level_details_code);
        rechargeLayout = (LinearLayout) rootView.findViewById(R.id.fragment_level_details_recharge_layout);
        rechargeText = (TextView) rootView.findViewById(R.id.fragment_level_details_recharge);
        taskText = (TextView) rootView.findViewById(R.id.fragment_level_details_task);
        detailsList = (CustomListView) rootView.findViewById(R.id.fragment_level_details_details);
        noDataText = (TextView) rootView.findViewById(R.id.fragment_level_details_nodata);
    }

    public void completeRefreshDelayed() {
        // The Handler is bound to the calling thread's looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new DelayedRefreshTask(this), 1000);
    }

    class TaskDetailAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public TaskDetailAdapter() {
            if (getActivity() == null) {
                return;
            }
            inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // taskList must be set before the adapter is attached; ScoreDetailCallback creates it
            // on page 0 before building the adapter.
            return taskList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than a record.
            return position;
        }

        @SuppressLint({"SetTextI18n", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Rows are recycled: a row is inflated and its views cached in a ViewHolder tag only
            // when there is no convertView.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_member_level_detail, null);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_level_detail_title);
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.item_level_detail_time);
                viewHolder.scoreText = (TextView) convertView.findViewById(R.id.item_level_detail_score);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.titleText.setText(taskList.get(position).getJob());
            viewHolder.timeText.setText(DateUtils.formatDateTimeSeconds(taskList.get(position).getFinishTime()));
            String reward = taskList.get(position).getHandsel();
            // An empty or zero handsel shows only the score, e.g. "+10". Otherwise score "10" and
            // handsel "5" give "+10" with a second line "送5彩金". Because of Double.parseDouble,
            // "0.00" also counts as zero.
            if (reward.equals("") || Double.parseDouble(reward) == 0) {
                viewHolder.scoreText.setText("+" + taskList.get(position).getScore());
            } else {
                viewHolder.scoreText.setText("+" + taskList.get(position).getScore() + "\n送" + reward + "彩金");
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView scoreText, titleText, timeText;
        }
    }
}
