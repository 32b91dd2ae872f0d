/*
 * Turns the list's pull gestures into paging on the activity: onRefresh advances page and loads it
 * unless page has just reached pageCount, while onLoadMore resets page to 0 and reloads.
 */
package com.tech.hope.lottery.firstpage.championship;

import com.tech.hope.lottery.base.MyRefreshListView;

class ChampionshipRefreshListener implements MyRefreshListView.OnPullRefreshListener {
    final ChampionshipActivity activity;

    ChampionshipRefreshListener(ChampionshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.page < activity.pageCount) {
            activity.page++;
            // With pageCount 3, page 1 becomes 2 and loads, but page 2 becomes 3 and no request is
            // sent.
            if (activity.page != activity.pageCount) {
                activity.loadData();
            }
        }
    }

    @Override
    public void onLoadMore() {
        activity.page = 0;
        activity.loadData();
    }
}
