/*
 * Pull-to-refresh hooks for RecordingBaseActivity: a moves page forward and b resets it to 0. Each
 * calls requestData as needed and then runs a new LoadTask on the activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecordingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecordingBaseActivity activity;

    RecordingRefreshListener(RecordingBaseActivity activity) {
        this.activity = activity;
    }

    // Loads the next page while more pages remain
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (this.activity.page < this.activity.totalPage) {
            this.activity.page++;
            if (this.activity.page != this.activity.totalPage) {
                this.activity.requestData();
            }
        }
        // LoadTask runs after every pull, including when no request was made.
        this.activity.new LoadTask().execute();
    }

    // Reloads the list from the first page
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        this.activity.page = 0;
        this.activity.requestData();
        this.activity.new LoadTask().execute();
    }
}
