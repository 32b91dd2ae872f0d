/*
 * Stores the sub-tab key chosen inside the buy hall on MainActivity, so showTab(1) can pass it
 * back later.
 */
package com.tech.hope.lottery;

import com.tech.hope.lottery.buylottery.LotteryLobbyFragment;

/**
 * 购彩大厅Tab切换的监听
 */
class TabTagListener implements LotteryLobbyFragment.TabSelectListener {

    final MainActivity activity;

    TabTagListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tag) {
        activity.tabTag = tag;
    }

}
