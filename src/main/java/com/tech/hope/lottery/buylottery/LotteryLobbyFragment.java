/*
 * Hosts the lobby's content area and swaps it between a lottery page and four game-category pages,
 * all kept as child fragments. A tab key maps to one slot: "0" is the BuyLotteryFragment, and "5",
 * "2", "1" and "3" are GameListFragments given that key as game_tab. showTabFragment hides every
 * child and shows or adds the chosen one in one transaction. switchTab also notifies the
 * TabSelectListener and swaps the search view against the display checkbox. On creation it wires
 * the top tab layout, starts the all-games request and may fetch user info.
 */
package com.tech.hope.lottery.buylottery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.GetRequestBuilder;
import app.ui.ScreenUtil;
import app.util.Constants;
import app.util.DateUtils;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CenterTabLayout;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public class LotteryLobbyFragment extends Fragment {
    /**
     * Child pages for keys "0", "5", "2", "1" and "3", added with tags cp, qp, zr, dz and by. Each
     * stays null until it is first shown or re-attached.
     */
    BuyLotteryFragment cpFragment;
    private GameListFragment qpFragment;
    private GameListFragment zrFragment;
    private GameListFragment dzFragment;
    private GameListFragment byFragment;
    /**
     * Set in bindViews; showTabFragment needs it set first.
     */
    private FragmentManager mFragmentManager;
    CenterTabLayout tabLayout; //顶部Tab
    private CheckBox checkBox; //显示方式，表格和列表
    private TextView searchView;
    /***
     * 大厅Tab
     */
    Map<String, String> tabMap;
    /**
     * Value of the tab argument read in onCreateView; null when no arguments were given.
     */
    String tab;

    public LotteryLobbyFragment() {
    }

    private TabSelectListener tabSelectListener;


    /**
     * When the child manager restores its children, this recovers them by tag, so showTabFragment
     * shows the existing instance instead of adding a second one under the same tag. A field that
     * is already set is not overwritten.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment.getTag() != null) {
            if (cpFragment == null && fragment.getTag().equals("cp")) {
                cpFragment = (BuyLotteryFragment) fragment;
            } else if (qpFragment == null && fragment.getTag().equals("qp")) {
                qpFragment = (GameListFragment) fragment;
            } else if (zrFragment == null && fragment.getTag().equals("zr")) {
                zrFragment = (GameListFragment) fragment;
            } else if (dzFragment == null && fragment.getTag().equals("dz")) {
                dzFragment = (GameListFragment) fragment;
            } else if (byFragment == null && fragment.getTag().equals("by")) {
                byFragment = (GameListFragment) fragment;
            }
        }
    }

    private void loadAllGames() {
        // Same all-list request as GameListFragment.loadGames, but handled by GameTypeCallback.
        String url = Constants.baseUrl + "game/newlist/all-list?type=hall&app=1";
        GetRequestBuilder tag1 = OkHttpManager.newRequestBuilder().url(url).tag(this);
        tag1.build().execute(new GameTypeCallback(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buylottery_lobby, container, false);
        if (getArguments() != null) {
            tab = getArguments().getString("tab");
        }
        bindViews(view);
        // The user-info request is separate from the game list; both start on every view creation.
        refreshUserInfoIfNeeded();
        loadAllGames();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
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


    private void showSearch() {
        checkBox.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
    }


    private void showTabFragment(String tab) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideAllFragments(transaction);

        // Maps the tab key to a slot. A key not listed leaves -1, so every child stays hidden and
        // the content area is blank after the commit.
        int i = -1;
        switch (tab) {
            case "0": //彩票
                i = 0;
                break;
            case "5":// 棋牌
                i = 1;
                break;
            case "2": //真人
                i = 2;
                break;
            case "1": //电子
                i = 3;
                break;
            case "3": //捕鱼
                i = 4;
                break;
        }

        switch (i) {
            case 0:
                if (cpFragment == null) {
                    cpFragment = new BuyLotteryFragment();
                    transaction.add(R.id.buylottery_lobby_content, cpFragment, "cp");
                } else {
                    transaction.show(cpFragment);
                }
                break;
            case 1:
                // The new GameListFragment receives the key as game_tab and parses it into the
                // group id it looks for in groups; for this slot that is "5".
                if (qpFragment == null) {
                    qpFragment = new GameListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("game_tab", tab);
                    qpFragment.setArguments(bundle);
                    transaction.add(R.id.buylottery_lobby_content, qpFragment, "qp");
                } else {
                    transaction.show(qpFragment);
                }
                break;
            case 2:
                if (zrFragment == null) {
                    zrFragment = new GameListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("game_tab", tab);
                    zrFragment.setArguments(bundle);
                    transaction.add(R.id.buylottery_lobby_content, zrFragment, "zr");
                } else {
                    transaction.show(zrFragment);
                }
                break;
            case 3:
                if (dzFragment == null) {
                    dzFragment = new GameListFragment();
                    Bundle bundl = new Bundle();
                    bundl.putString("game_tab", tab);
                    dzFragment.setArguments(bundl);
                    transaction.add(R.id.buylottery_lobby_content, dzFragment, "dz");
                } else {
                    transaction.show(dzFragment);
                }
                break;
            case 4:
                if (byFragment == null) {
                    byFragment = new GameListFragment();
                    Bundle bqndle = new Bundle();
                    bqndle.putString("game_tab", tab);
                    byFragment.setArguments(bqndle);
                    transaction.add(R.id.buylottery_lobby_content, byFragment, "by");
                } else {
                    transaction.show(byFragment);
                }
                break;
        }

        // One commit applies the hides and the add or show together.
        transaction.commit();
    }

    public interface TabSelectListener {
        void onTabChanged(String key);
    }

    private void refreshUserInfoIfNeeded() {
        if (AppPreferences.getInstance().isLoggedIn()) {
            // The stored tip value is compared with DateUtils.currentDate() by equals; only an
            // exact match skips the request.
            if (!AppPreferences.getInstance().getCreditManagerTip().equals(DateUtils.currentDate())) {
                loadUserInfo();
            }
        }
    }

    private void bindViews(View view) {
        View stateBar = view.findViewById(R.id.buylottery_lobby_statebar);
        tabLayout = (CenterTabLayout) view.findViewById(R.id.buylottery_lobby_tablayout);
        checkBox = (CheckBox) view.findViewById(R.id.buylottery_lobby_checked);
        searchView = (TextView) view.findViewById(R.id.buylottery_lobby_search);

        if (getActivity() != null) {
            // Sizes the spacer view to the status bar height so the tabs sit below it; skipped
            // when the fragment is not attached.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(getActivity()));
            stateBar.setLayoutParams(params);
        }
        // Child manager, so the pages live inside this fragment and come back through
        // onAttachFragment.
        mFragmentManager = getChildFragmentManager();
        tabLayout.setOnTabClickListener(new TabChangeListener(this));
        checkBox.setOnCheckedChangeListener(new GridModeListener(this));
        searchView.setOnClickListener(new GameDialogClickListener(this));
    }

    /**
     * The index is the key's position in tabMap's key order, so tabMap must contain the key and
     * iterate in the same order as the tabs. Before the view exists, or before the tabs have
     * come, this does nothing.
     */
    public void selectTabByKey(String key) {
        if (tabLayout != null && tabMap != null) {
            ArrayList<String> keys = new ArrayList<>(tabMap.keySet());
            int index = keys.indexOf(key);
            Objects.requireNonNull(tabLayout.getTabAt(index)).select();
        }
    }

    private void hideSearch() {
        checkBox.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.GONE);
    }


    /**
     * Hides every child created so far, so only the one shown afterwards is visible.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (cpFragment != null)
            transaction.hide(cpFragment);
        if (qpFragment != null)
            transaction.hide(qpFragment);
        if (zrFragment != null)
            transaction.hide(zrFragment);
        if (dzFragment != null)
            transaction.hide(dzFragment);
        if (byFragment != null)
            transaction.hide(byFragment);
    }

    /**
     * Shows the page before notifying the listener. The search toggle below repeats the
     * key-to-slot mapping of showTabFragment.
     */
    public void switchTab(String tab) {
        showTabFragment(tab);
        if (tabSelectListener != null) {
            tabSelectListener.onTabChanged(tab);
        }
        int i = -1;
        switch (tab) {
            case "0": //彩票
                i = 0;
                break;
            case "5":// 棋牌
                i = 1;
                break;
            case "2": //真人
                i = 2;
                break;
            case "1": //电子
                i = 3;
                break;
            case "3": //捕鱼
                i = 4;
                break;
        }
        // Slot 0 shows the checkbox and hides search; slots 1 to 4 do the reverse. An unknown key
        // leaves both views as they were.
        switch (i) {
            case 0:
                hideSearch();
                break;
            case 1:
                showSearch();
                break;
            case 2:
                showSearch();
                break;
            case 3:
                showSearch();
                break;
            case 4:
                showSearch();
                break;
        }
    }


    /**
     * Only one listener is held: a later call replaces the earlier one, and null stops
     * notification.
     */
    public void setTabSelectListener(TabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    private void loadUserInfo() {
        String url = Constants.baseUrl + "member/account/get-user-info";
        // Tagged with the host activity, not with this fragment as loadAllGames does.
        GetRequestBuilder tag1 = OkHttpManager.newRequestBuilder().url(url).tag(getActivity());
        tag1.build().execute(new CreditInfoCallback(this));
    }
}
