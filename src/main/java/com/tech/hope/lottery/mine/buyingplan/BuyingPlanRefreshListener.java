/*
 * Turns pull gestures on the plan grid into page changes on BuyingPlanActivity; both directions
 * start a RefreshTask that ends the refresh animation after one second.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BuyingPlanRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final BuyingPlanActivity activity;

    BuyingPlanRefreshListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    // Pull up: load the next page
    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {
        // With totalPages 3 and page 2, page becomes 3, which equals totalPages, so no request is
        // made.
        if (activity.page < activity.totalPages) {
            activity.page++;
            if (activity.page != activity.totalPages) {
                activity.loadPlans();
            }
        }

        activity.new RefreshTask().execute();
    }

    // Pull down: reload from the first page
    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
        activity.page = 0;
        activity.loadPlans();
        activity.new RefreshTask().execute();
    }
}
