/*
 * Pages the apprentice list by setting activity.page before each load. a moves page forward only
 * while it is below lastPage. b resets page to 0 and reloads, which makes ApprenticeListCallback
 * clear the list first. Both start a DelayedRefreshTask on the activity.
 */
package com.tech.hope.lottery.mine.share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ApprenticeListActivity activity;

    RefreshListener(ApprenticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (activity.page < activity.lastPage) {
            activity.page += 1;
            if (activity.page != activity.lastPage) {
                activity.loadApprentices();
            }
        }
        activity.new DelayedRefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.page = 0;
        activity.loadApprentices();
        activity.new DelayedRefreshTask().execute();
    }
}
