/*
 * Drives paging of the feedback list from pull-to-refresh gestures. It works through the
 * activity's currentPage and requestedPage fields, calls loadFeedbacks, and then runs a
 * RefreshTask.
 */
package com.tech.hope.lottery.mine.setting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FeedbackRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
    FeedbackRefreshListener(FeedbackActivity context)
    {
        this.activity = context;
    }

    // Loads the next page while more pages are available
    @Override
    public void a(PullToRefreshBase<ListView> refreshView)
    {
        if (activity.currentPage < activity.requestedPage)
        {
            activity.currentPage += 1;
            // With requestedPage 3 and currentPage 1, currentPage becomes 2 and a load is sent;
            // from 2 it becomes 3 and no request is sent.
            if (activity.currentPage != activity.requestedPage)
            {
                activity.loadFeedbacks();
            }
        }
        // A RefreshTask runs on every pull, even when no page is requested.
        activity.new RefreshTask().execute();
    }

    // Reloads the list from the first page
    @Override
    public void b(PullToRefreshBase<ListView> refreshView)
    {
        activity.currentPage = 0;
        activity.loadFeedbacks();
        activity.new RefreshTask().execute();
    }

    final FeedbackActivity activity;
}
