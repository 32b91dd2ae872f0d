/*
 * Pull handlers for the betting list's scroll view: pulling up advances page and may fetch it,
 * pulling down resets page to 0 and refetches, so BettingListCallback clears and rebuilds the
 * list. Both end by calling finishRefresh.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final BuyPlanBettingListFragment fragment;

    ScrollRefreshListener(BuyPlanBettingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {//上拉加载
        // Example with totalPage 3: pulls from pages 0 and 1 load pages 1 and 2; from page 2, page
        // becomes 3 with no request; further pulls leave page at 3.
        if (fragment.page < fragment.totalPage) {//还有更多数据
            fragment.page++;
            if (fragment.page != fragment.totalPage) {//到达最后一页时不再请求
                fragment.loadBettingList();
            }
        }
        fragment.finishRefresh();
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {//下拉刷新
        fragment.page = 0;
        fragment.loadBettingList();
        fragment.finishRefresh();
    }
}
