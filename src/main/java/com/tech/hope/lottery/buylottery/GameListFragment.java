/*
 * Shows one category of lobby games: a row of tabs, 全部 followed by the company names of one game
 * group, above a vertical list of that group's companies. The group is the entry of the static
 * groups list whose group_id matches the game_tab argument. loadGames fetches the data and every
 * instance reuses it. GameListCallback fills groups and calls bindGroupTabs. The tab, popup,
 * scroll and refresh listeners read and change selectedIndex, smoothScroller and layoutManager
 * directly.
 */
package com.tech.hope.lottery.buylottery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lottery.adapter.GameLobbyAdapter;
import app.network2.OkHttpManager;
import app.network2.request.GetRequestBuilder;
import app.util.Constants;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.hope.lottery.device.SnapFreeScroller;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.List;

public class GameListFragment extends Fragment {
    private RecyclerView listView;
    private TextView noDataView;
    private LinearLayout tabContainer;
    HorionzalViewFlowLine tabFlowLine;
    TextView moreButton;
    private String gameTab;
    /**
     * Shared by all instances and replaced wholesale by GameListCallback. Each entry's list holds
     * one row per company, and each row holds its games.
     */
    public static List<GameTypeResp.DataBean> groups;
    LinearLayoutManager layoutManager;
    List<String> tabNames;
    LinearSmoothScroller smoothScroller;
    private GameLobbyAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private LoadingDialog loadingDialog;
    /**
     * Tab index in tabNames: 0 is 全部, and k ≥ 1 is company row k - 1 of the list.
     */
    int selectedIndex = 0;
    private int groupId = 0; //游戏分组id

    public GameListFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_buylobby_game, container, false);
        bindViews(contentView);
        readArguments();
        setupRefresh();
        // Another GameListFragment may already have loaded groups; in that case the tabs are bound
        // from it at once, with no request.
        if (groups == null || groups.size() == 0) {
            loadGames(true);
        } else {
            bindGroupTabs();
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cancels through OkHttpManager by the same tag(this) that loadGames puts on its request.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 一些参数
     */
    private void readArguments() {
        if (getArguments() != null) {
            gameTab = getArguments().getString("game_tab", "");
            // groupId is later compared as a string with each group's group_id, so a game_tab of
            // "5" selects the group whose id is "5".
            groupId = Integer.parseInt(gameTab);
        }
    }

    private void setupRefresh() {
        refreshLayout.d(false);
        refreshLayout.a(new GameListRefreshListener(this));
    }

    /**
     * 设置顶部的Tab栏
     */
    final void bindGroupTabs() {
        tabContainer.setVisibility(View.VISIBLE);
        if (tabNames == null) {
            tabNames = new ArrayList<>();
        } else {
            tabNames.clear();
        }
        // Tab 0 is always 全部, so a group with three companies gives four tabs: 全部 plus the three
        // names in list order.
        tabNames.add("全部");

        // Defaults to the first group. If several group_ids match, the later one wins, because the
        // loop does not stop at a match.
        int initPosition = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getGroup_id().equals(String.valueOf(groupId))) {
                initPosition = i;
            }
        }

        if (groups.size() > 0 && groups.get(initPosition) != null) {
            for (int i = 0; i < groups.get(initPosition).getList().size(); i++) {
                tabNames.add(groups.get(initPosition).getList().get(i).getCompany().getName());
            }
        }

        // With no attached activity or no groups, only the tab names are rebuilt; the list,
        // adapter and click listener stay as they were.
        if (groups.size() > 0 && getActivity() != null) {
            tabFlowLine.setTabs(tabNames, selectedIndex);
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(getActivity());
            }
            listView.setLayoutManager(layoutManager);

            // The adapter is created once per fragment and later only given the new company list,
            // so a reload keeps the same adapter and layout manager.
            if (adapter == null) {
                adapter = new GameLobbyAdapter(getActivity(), groups.get(initPosition).getList(), gameTab);
                listView.setAdapter(adapter);
            } else {
                adapter.setData(groups.get(initPosition).getList());
            }
            adapter.setOnLobbyClickListener(new GameItemClickListener(this, initPosition));
        }
    }

    /***
     * 显示加载中提示框
     */
    private void showLoadingDialog() {
        // Only one dialog at a time: a call while one is held does nothing until
        // dismissLoadingDialog clears the field.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
    }

    private void bindViews(View view) {
        tabContainer = (LinearLayout) view.findViewById(R.id.fragment_buylobby_game_tab_layout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.fragment_buylobby_game_refreshlayout);
        tabFlowLine = (HorionzalViewFlowLine) view.findViewById(R.id.fragment_buylobby_game_tab_scrollview);
        moreButton = (TextView) view.findViewById(R.id.fragment_buylobby_game_more);
        listView = (RecyclerView) view.findViewById(R.id.fragment_buylobby_game_listview);
        noDataView = (TextView) view.findViewById(R.id.fragment_buylobby_game_nodata);

        moreButton.setVisibility(View.VISIBLE);
        tabFlowLine.setVisibleCount(4, true);
        // Built here, retargeted by the tab and popup listeners, and run through layoutManager.
        smoothScroller = new SnapFreeScroller(getActivity());
        tabFlowLine.setOnClickListener(new GameTabSelectListener(this));
        moreButton.setOnClickListener(new GameTabMoreClickListener(this, view));
        listView.setOnScrollListener(new GameListScrollListener(this));
    }

    // 加载所有游戏
    void loadGames(boolean showLoadingDialog) {
        if (showLoadingDialog) {
            showLoadingDialog();
        }
        final String url = Constants.baseUrl + "game/newlist/all-list?type=hall&app=1";
        GetRequestBuilder tag1 = OkHttpManager.newRequestBuilder().url(url).tag(this);
        tag1.build().execute(new GameListCallback(this));
    }

    void showEmptyMessage(String message) {
        // tabNames gets 全部 on every bind, so the message is visible only before this instance has
        // ever bound its tabs.
        if (tabNames == null || tabNames.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(message);
        } else {
            noDataView.setVisibility(View.GONE);
        }
    }

    final void dismissLoadingDialog() {
        // If the activity is gone or finishing, the dialog is not cancelled and the field stays
        // set.
        if (loadingDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
