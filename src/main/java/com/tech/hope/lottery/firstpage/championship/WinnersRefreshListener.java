/*
 * Handles pull gestures on WinnersListActivity's list. onRefresh moves activity.page forward and
 * requests that page, and onLoadMore sets page back to 0 and reloads.
 */
package com.tech.hope.lottery.firstpage.championship;

import com.tech.hope.lottery.base.MyRefreshListView;

class WinnersRefreshListener implements MyRefreshListView.OnPullRefreshListener {

    final WinnersListActivity activity;

    WinnersRefreshListener(WinnersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        if (activity.page < activity.pageCount) {
            activity.page++;
            // With pageCount 3, page 1 becomes 2 and is loaded. Page 2 becomes 3, which equals
            // pageCount, so no request is made.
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
