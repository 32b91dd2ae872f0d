/*
 * Pages through the fragment's score records from the scroll view's two refresh callbacks, and
 * each callback schedules the refresh animation to end.
 */
package com.tech.hope.lottery.mine.level;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final MemberLevelDetailsFragment fragment;

    RefreshListener(MemberLevelDetailsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        // With totalPage 3 and page starting at 0, the first two calls load pages 1 and 2, and the
        // third only moves page to 3 without a request.
        if (fragment.page < fragment.totalPage) {//加载更多
            fragment.page++;
            if (fragment.page == fragment.totalPage) {//加载到最后一页不需要再加载了

            } else {
                fragment.loadScoreRecords();
            }
        }
        fragment.completeRefreshDelayed();
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {//刷新
        fragment.page = 0;
        fragment.loadScoreRecords();
        fragment.completeRefreshDelayed();
    }
}
