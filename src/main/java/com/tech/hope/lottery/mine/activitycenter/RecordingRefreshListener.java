/*
 * Pages ApplyRecordingActivity's records on refresh gestures, using its filterIndex as the page
 * bound. a moves the page forward, b resets it to 0, and both start a RefreshTask.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ApplyRecordingActivity activity;

    RecordingRefreshListener(ApplyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        int totalPages = activity.filterIndex;

        int page = activity.page;
        // With filterIndex 2 and page 0, the page becomes 1 and loadRecords runs. The next step
        // reaches 2 and requests nothing.
        if (page < totalPages) {
            activity.page = ++page;

            if (activity.page != totalPages) {
                activity.loadRecords();
            }

        }
        activity.new RefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.page = 0;
        activity.loadRecords();
        activity.new RefreshTask().execute();
    }
}
