package com.tech.hope.lottery.buylottery;

import android.text.TextUtils;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import com.google.gson.Gson;
import com.tech.hope.gsonbean.GameTypeResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Handles the game-type response: it parses it with Gson and, on errcode 0, sets the static
 * GameListFragment.groups, rebuilds the fragment's tab map, fills the tab bar and selects a tab.
 * Errors show a toast through ErrorHandler.
 */
class GameTypeCallback extends StringCallback {

    final LotteryLobbyFragment fragment;

    GameTypeCallback(LotteryLobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        // An empty body is ignored, and the tabs stay as they were.
        if (TextUtils.isEmpty(s)) return;

        GameTypeResp resp = new Gson().fromJson(s, GameTypeResp.class);
        if (resp.errcode == 0) {
            List<GameTypeResp.SortBean> sort = resp.sort;
            GameListFragment.groups = resp.data;//设置列表中的数据源

            // A LinkedHashMap keeps the server's order for tabs. A repeated type keeps its first
            // position but takes the last name.
            fragment.tabMap = new LinkedHashMap<>();
            for (GameTypeResp.SortBean tem : sort) {
                fragment.tabMap.put(tem.type, tem.name);
            }

            // Titles and keys come from the same map, so their two lists line up index by index.
            fragment.tabLayout.setTabs(new ArrayList<>(fragment.tabMap.values()), new ArrayList<>(fragment.tabMap.keySet()));

            // With no tab chosen yet, the first key is used; with no tabs at all, nothing is
            // selected or switched.
            if (TextUtils.isEmpty(fragment.tab)) {
                if (fragment.tabMap.isEmpty()) return;
                fragment.tab = fragment.tabMap.entrySet().iterator().next().getKey();
            }
            fragment.selectTabByKey(fragment.tab);
            fragment.switchTab(fragment.tab);
        }
    }
}
