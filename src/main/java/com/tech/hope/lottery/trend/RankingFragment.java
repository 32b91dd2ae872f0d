/*
 * Shows a two-tab ranking list for one lottery. onCreateView binds the views, reads the lottery_id
 * argument and starts a request to draw/trend/rank. RankingResponseCallback fills
 * consecutiveRanking and cumulativeRanking and installs the adapter, and RankingSelectListener
 * swaps the list when a tab is tapped. Both helpers work directly on this fragment's
 * package-private fields, so selectedTab, adapter and the two lists are state shared among the
 * three classes.
 */
package com.tech.hope.lottery.trend;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.RankingEntry;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.jingcai.lottery.R;

import java.util.Arrays;
import java.util.List;

public class RankingFragment extends Fragment {
    HorionzalViewFlowLine scrollView;
    ListView listView;
    private ImageView loadingView;
    /**
     * Tab order matters: RankingSelectListener shows consecutiveRanking for index 0 and
     * cumulativeRanking for index 1.
     */
    String[] tabTitles = {"连开排行", "累计排行"};
    /**
     * Index of the current tab. RankingSelectListener moves the indicator away from this value
     * before overwriting it.
     */
    int selectedTab = 0;
    private String lotteryId;

    List<RankingEntry> cumulativeRanking; // 累计排行
    List<RankingEntry> consecutiveRanking; // 连开排行

    /**
     * Created lazily by whichever of the callback or the listener first has a non-empty list, then
     * reused through setItems.
     */
    RankingAdapter adapter;

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_buylottery_ranking, container, false);
        initViews(rootView);
        // Views must be bound first, because initData configures scrollView and loadRanking starts
        // the loading view.
        initData();
        return rootView;
    }

    private void initData() {
        if (getArguments() != null) {
            // With no arguments lotteryId stays null and loadRanking sends nothing. With arguments
            // but no lottery_id key it becomes an empty string and the request is still sent.
            lotteryId = getArguments().getString("lottery_id", "");
        }
        // Configures the strip for the two titles, with selectedTab (0 at creation) as the
        // starting tab.
        scrollView.setVisibleCount(tabTitles.length, false);
        scrollView.setTabs(Arrays.asList(tabTitles), selectedTab);
        loadRanking();
    }

    private void showLoading() {
        // With no activity there is no context to load the animation from, so the spinner is left
        // as it is.
        if (getActivity() == null) return;
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_rotate_anim);
        loadingView.startAnimation(anim);
    }

    private void loadRanking() {
        if (lotteryId == null) return;
        showLoading();
        String url = Constants.baseUrl + "draw/trend/rank?lottery_id=" + lotteryId;
        // The fragment is the request tag, and the reply is handled by RankingResponseCallback on
        // this fragment.
        OkHttpManager.newRequestBuilder().url(url).tag(this).build().execute(new RankingResponseCallback(this));
    }

    private void initViews(android.view.View rootView) {
        scrollView = rootView.findViewById(R.id.dialog_buylottery_ranking_scrollview);
        listView = rootView.findViewById(R.id.dialog_buylottery_ranking_listview);
        loadingView = rootView.findViewById(R.id.dialog_buylottery_ranking_loading);
        // Tab taps are routed to RankingSelectListener, which reads and writes this fragment's
        // fields.
        scrollView.setOnClickListener(new RankingSelectListener(this));
    }

    /**
     * 隐藏旋转动画
     */
    final void hideLoading() {
        loadingView.clearAnimation();
        // Clears the animation first, then hides the view only while it is still visible, so a
        // second call changes nothing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Row list for the ranking ListView. One instance serves both tabs and is pointed at another
     * list by setItems.
     */
    class RankingAdapter extends BaseAdapter {

        private List<RankingEntry> items;
        private LayoutInflater inflater;

        RankingAdapter (List<RankingEntry> items) {
            // With no activity attached, items and inflater stay null.
            if (getActivity() == null) return;
            this.items = items;
            inflater = LayoutInflater.from(getActivity());
        }

        void setItems(List<RankingEntry> items) {
            // Keeps the caller's list reference, so later changes to that list appear after the
            // next notify.
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Each row is inflated once and its three TextViews are cached in a ViewHolder on the
            // view tag, so recycled views skip the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_dialog_buylottery_ranking, null);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(R.id.item_dialog_classic_ranking_name);
                holder.dxdsView = convertView.findViewById(R.id.item_dialog_classic_ranking_dxds);
                holder.countView = convertView.findViewById(R.id.item_dialog_classic_ranking_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position).getName());
            holder.dxdsView.setText(items.get(position).getDxds());
            holder.countView.setText(items.get(position).getCount());

            // Backgrounds alternate by position: 0, 2, 4 get color_ffe8e8 and 1, 3, 5 get
            // color_f2f2f2.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(getResources().getColor(R.color.color_ffe8e8));
            } else {
                convertView.setBackgroundColor(getResources().getColor(R.color.color_f2f2f2));
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView, dxdsView, countView;
        }
    }
}
