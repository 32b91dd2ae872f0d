/*
 * Pull-to-refresh handler for NextOrderFragment. One direction advances pageIndex and loads more,
 * and the other resets to page 0 and reloads. Both start RefreshTask to end the refresh animation.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    
    final NextOrderFragment fragment;
    
    RefreshListener(NextOrderFragment fragment) {
        this.fragment = fragment;
    }
    
    // loads the next page, if any
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // With totalPages 3, pageIndex 1 becomes 2 and loads; from 2 it becomes 3 and no request
        // is sent. Once pageIndex equals totalPages, nothing changes.
        if(fragment.pageIndex < fragment.totalPages) {
            fragment.pageIndex++;
            if(fragment.pageIndex != fragment.totalPages) {
                fragment.loadOrders();
            }
        }
        fragment.new RefreshTask().execute();
    }
    
    // reloads from the first page
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 0;
        fragment.loadOrders();
        fragment.new RefreshTask().execute();
    }
}
