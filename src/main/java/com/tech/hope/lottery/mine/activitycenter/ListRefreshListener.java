/*
 * Drives paging of ActivityCenterBaseFragment from refresh gestures. a advances pageIndex and b
 * resets it to 0; each then starts a LoadTask that ends the animation.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ActivityCenterBaseFragment owner;

    ListRefreshListener(ActivityCenterBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        int totalPages = owner.totalPages;

        int page = owner.pageIndex;
        // With totalPages 3 and pageIndex 1, the page becomes 2 and is loaded. From 2 it becomes
        // 3, equal to totalPages, so no request is made. At 3 nothing changes.
        if (page < totalPages) {
            owner.pageIndex = ++page;

            if (owner.pageIndex != totalPages) {
                owner.loadData();
            }
        }

        owner.new LoadTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        owner.pageIndex = 0;
        owner.loadData();
        owner.new LoadTask().execute();
    }
}
