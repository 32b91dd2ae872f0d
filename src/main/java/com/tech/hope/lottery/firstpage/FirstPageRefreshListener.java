/*
 * Refresh listener for the fragment's pull-to-refresh ScrollView: a does nothing, while b reloads
 * home data, hot lotteries, lucky-money status and game types, then calls refreshLater.
 */
package com.tech.hope.lottery.firstpage;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FirstPageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final FirstPageFragment fragment;

    FirstPageRefreshListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadHomeData();
        fragment.loadHotLotteries();
        fragment.loadLuckyMoneyStatus();
        fragment.loadGameTypes();
        fragment.refreshLater();
    }
}
