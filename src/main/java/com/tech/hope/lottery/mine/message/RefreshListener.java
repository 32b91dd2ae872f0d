/*
 * Pull-to-refresh handler for the sent-message list. Method b resets to page 0 and reloads. Method
 * a advances page only while it is below lastLoadedPage, and reloads only if the new page still
 * differs from lastLoadedPage. Both methods then start a new LoadSentTask.
 */
package com.tech.hope.lottery.mine.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HadSentActivity activity;

    RefreshListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // For example, with page 1 and lastLoadedPage 3, page becomes 2 and loads. With
        // lastLoadedPage 2, page also becomes 2, but no load happens.
        if (activity.page < activity.lastLoadedPage) {
            activity.page++;
            if (activity.page != activity.lastLoadedPage) {
                activity.loadSentList();
            }
        }
        activity.new LoadSentTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.page = 0;
        activity.loadSentList();
        activity.new LoadSentTask().execute();
    }
}
