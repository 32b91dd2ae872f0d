/*
 * Handles both pull directions of the loan list. Pulling down reloads from page 0, and pulling up
 * moves pageIndex forward and loads the next page; each direction then runs a FinishRefreshTask.
 */
package com.tech.hope.lottery.mine.creditline;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Drives pull-to-refresh and load-more for the loan record list.
 */
class LoanListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LoanRecordingActivity activity;

    LoanListRefreshListener(LoanRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) { // load more
        // pendingCount holds total_page from the last reply. For example, with 3 pages, pageIndex
        // going from 0 to 1 and from 1 to 2 loads a page, going from 2 to 3 loads nothing, and at
        // 3 nothing changes.
        if (activity.pageIndex < activity.pendingCount) {
            activity.pageIndex += 1;
            if (activity.pageIndex != activity.pendingCount) {
                activity.loadRecords();
            }
        }
        activity.new FinishRefreshTask().execute(); // complete refresh
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) { // pull down to refresh
        activity.pageIndex = 0;
        activity.loadRecords();
        activity.new FinishRefreshTask().execute(); // complete refresh
    }
}
