/*
 * Pages the domain list for the pull-to-refresh widget, reading and writing pageIndex and
 * lastPageIndex directly on MyDomainListActivity.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyDomainRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyDomainListActivity activity;

    MyDomainRefreshListener(MyDomainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Advances pageIndex by one while it is below lastPageIndex, and calls loadDomains only if
        // the new index differs from lastPageIndex; for example, 1 becomes 2 with a last index of
        // 4, and the list loads.
        if (activity.pageIndex < activity.lastPageIndex) {
            activity.pageIndex = activity.pageIndex + 1;
            if (activity.pageIndex != activity.lastPageIndex) {
                activity.loadDomains();
            }
        }
        activity.new DomainRefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // Resets to the first page before reloading.
        activity.pageIndex = 0;
        activity.loadDomains();
        activity.new DomainRefreshTask().execute();
    }
}
