/*
 * Connects the library's two-way refresh listener to MyRefreshListView: each callback notifies the
 * view's listener, if set, and then starts a RefreshTask.
 */
package com.tech.hope.lottery.base;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListenerAdapter implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyRefreshListView listView;

    RefreshListenerAdapter(MyRefreshListView l) {
        listView = l;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (listView.refreshListener != null) {
            listView.refreshListener.onRefresh();
        }
        // A new task is created for each pull because an AsyncTask instance can be executed only
        // once.
        listView.new RefreshTask().execute();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        if (listView.refreshListener != null) {
            listView.refreshListener.onLoadMore();
        }
        listView.new RefreshTask().execute();
    }
}
