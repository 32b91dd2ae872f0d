/*
 * Drives paging for NextOrderCheckFragment's list. a advances currentPage and searches again while
 * it stays below totalPages; b resets to page 0 and searches. Both end with the fragment's
 * RefreshTask.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MemberListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final NextOrderCheckFragment fragment;
    MemberListPullListener(NextOrderCheckFragment context) {
        fragment = context;
    }

    //上拉加载下一页
    @Override
    public void a(PullToRefreshBase<ListView> pullToRefreshBase) {
        // For example, currentPage 0 with totalPages 2 searches page 1. From 1 the page becomes 2
        // and no search is sent.
        if (fragment.currentPage < fragment.totalPages) {
            fragment.currentPage += 1;
            if (fragment.currentPage != fragment.totalPages) {
                fragment.searchOrders();
            }
        }
        //停止刷新设置好的
        fragment.new RefreshTask().execute();
    }

    //下拉刷新
    @Override
    public void b(PullToRefreshBase<ListView> pullToRefreshBase) {
        fragment.currentPage = 0;
        //重新加载数据
        fragment.searchOrders();
        //停止刷新
        fragment.new RefreshTask().execute();
    }
}
