/*
 * Connects the pull-to-refresh list of CheckInvitationCodeActivity to paging. a requests the next
 * page and b reloads from page 0. Both end by running the activity's DelayRefreshTask.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class InvitationCodePullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CheckInvitationCodeActivity activity;
    InvitationCodePullListener(CheckInvitationCodeActivity context) {
        activity = context;
    }

    //上拉加载下一页
    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        // For example, pageIndex 1 with lastPageIndex 3 loads page 2. From 2 the index becomes 3
        // and no request is sent.
        if (activity.pageIndex < activity.lastPageIndex) {
            activity.pageIndex += 1;
            if (activity.pageIndex != activity.lastPageIndex) {
                activity.loadCodes();
            }
        }
        //停止刷新设置好的
        activity.new DelayRefreshTask().execute();
    }

    //下拉刷新
    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.pageIndex = 0;
        //重新加载数据
        activity.loadCodes();
        //停止刷新
        activity.new DelayRefreshTask().execute();
    }
}
