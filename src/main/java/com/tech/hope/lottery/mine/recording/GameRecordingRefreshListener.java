/*
 * Drives paging of the game record list from pull-to-refresh events: a advances to the next page
 * while pages remain, and b goes back to page 0 and reloads.
 */
package com.tech.hope.lottery.mine.recording;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GameRecordingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GameRecordingFragment fragment;

    GameRecordingRefreshListener(GameRecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // mode holds total_page from the last reply. Example: with mode 3, page 1 becomes 2 and
        // loads; page 2 becomes 3, equals mode, and loads nothing.
        if (fragment.page < fragment.mode) {
            fragment.page++;
            if (fragment.page != fragment.mode) {
                fragment.loadRecords();
            }
        }
        // RefreshTask is started on every call, whether or not a page was requested.
        fragment.new RefreshTask().execute();
    }

    /**
     * 下拉刷新时触发
     */
    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        fragment.page = 0;
        fragment.loadRecords();
        fragment.new RefreshTask().execute();
    }
}
