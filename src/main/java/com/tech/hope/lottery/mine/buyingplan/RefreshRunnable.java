/*
 * Task that marks the fragment's pull-to-refresh scroll view as done refreshing.
 */
package com.tech.hope.lottery.mine.buyingplan;

class RefreshRunnable implements Runnable {
    final BuyPlanBettingListFragment fragment;

    RefreshRunnable(BuyPlanBettingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.setRefreshComplete(true);
    }
}
