/*
 * Pages the member list for the pull-to-refresh widget, reading and writing pageIndex and
 * lastPageIndex directly on MemberListActivity.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ExpandableListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MemberListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final MemberListActivity activity;

    MemberListRefreshListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ExpandableListView> refreshView) {
        // Moves pageIndex forward by one while it is below lastPageIndex, and loads only if the
        // new index still differs from lastPageIndex; for example, page 2 of 5 becomes 3 and
        // loads.
        if (activity.pageIndex < activity.lastPageIndex) {
            activity.pageIndex = activity.pageIndex + 1;
            if (activity.pageIndex != activity.lastPageIndex) {
                activity.loadMembers();
            }
        }
        // A MemberRefreshTask runs in both methods, whether or not a load was started.
        activity.new MemberRefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ExpandableListView> refreshView) {
        // Resets to the first page before reloading.
        activity.pageIndex = 0;
        activity.loadMembers();
        activity.new MemberRefreshTask().execute();
    }
}
