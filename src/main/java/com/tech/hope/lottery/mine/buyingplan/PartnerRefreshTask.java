/*
 * Posted with a one-second delay by PartnerListFragment.finishRefreshDelayed; marks the fragment's
 * pull-to-refresh view as finished.
 */
package com.tech.hope.lottery.mine.buyingplan;

/**
 * 刷新延时任务
 */
class PartnerRefreshTask implements Runnable {
    final PartnerListFragment fragment;

    PartnerRefreshTask(PartnerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshView.setRefreshComplete(true);
    }
}
