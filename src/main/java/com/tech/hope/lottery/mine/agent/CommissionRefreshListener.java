/*
 * Drives paging for CheckCommissionActivity's pull-to-refresh list by changing the activity's
 * currentPage and calling loadCommissions, whose reply CommissionListCallback handles. Each
 * gesture also runs a RefreshTask on the activity.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommissionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CheckCommissionActivity activity;

    CommissionRefreshListener(CheckCommissionActivity activity) {
        this.activity = activity;
    }

    // Loads the next page, if any
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // With totalPages 3 and currentPage 1, currentPage becomes 2 and a load is sent. From
        // currentPage 2, it becomes 3 and no load is sent.
        if (this.activity.currentPage < this.activity.totalPages) {
            ++this.activity.currentPage;
            if (this.activity.currentPage != this.activity.totalPages) {
                this.activity.loadCommissions();
            }
        }

        this.activity.new RefreshTask().execute();
    }

    // Reloads from the first page
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        // A currentPage of 0 makes CommissionListCallback clear the list instead of appending to
        // it.
        this.activity.currentPage = 0;
        this.activity.loadCommissions();
        this.activity.new RefreshTask().execute();
    }
}
