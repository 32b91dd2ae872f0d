package com.tech.hope.lottery.buylottery;

import com.tech.hope.lottery.commen.BaseTabLayout;

/**
 * Passes the clicked tab's key to LotteryLobbyFragment.switchTab.
 */
class TabChangeListener implements BaseTabLayout.TabClickListener {

    final LotteryLobbyFragment fragment;

    TabChangeListener(LotteryLobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(String tab) {
        fragment.switchTab(tab);
    }
}
