/*
 * Drives paging for the repayment pull-to-refresh list by moving RepaymentActivity.pageIndex and
 * requesting records. RepaymentListCallback then clears or appends depending on that index.
 */
package com.tech.hope.lottery.mine.creditline;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RepaymentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RepaymentActivity activity;

    RepaymentRefreshListener(RepaymentActivity repaymentactivity) {
        activity = repaymentactivity;
    }

    // Loads the next page
    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
        // With pageCount 3, a pageIndex of 1 becomes 2 and loads. A pageIndex of 2 becomes 3,
        // which equals pageCount, so no request is made. A LoadRecordsTask is started either way.
        if (activity.pageIndex < activity.pageCount) {
            RepaymentActivity repaymentactivity = activity;
            repaymentactivity.pageIndex = repaymentactivity.pageIndex + 1;
            if (activity.pageIndex != activity.pageCount) {
                activity.loadRecords();
            }
        }
        (activity.new LoadRecordsTask()).execute(new Void[0]);
    }

    // Reloads from the first page
    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        // Resetting to 0 before loading makes RepaymentListCallback replace the list instead of
        // appending to it.
        activity.pageIndex = 0;
        activity.loadRecords();
        (activity.new LoadRecordsTask()).execute(new Void[0]);
    }
}
