package com.tech.hope.lottery.mine.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull handler of the inbox: a() loads the next page while there is one, b() reloads from page 0.
 * Either way a RefreshTask ends the pull indicator.
 */
class InBoxRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final InBoxActivity activity;

    InBoxRefreshListener(InBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (activity.pageIndex < activity.lastPage) {
            activity.pageIndex++;
            if (activity.pageIndex != activity.lastPage) {
                activity.loadMessages();
            }
        }
        activity.new RefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.pageIndex = 0;
        activity.loadMessages();
        activity.new RefreshTask().execute();
    }
}
