/*
 * On click, empties the bet list in place, then refreshes the list view and recomputes the totals;
 * nothing happens while the list is null.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

/**
 * 清空投注列表
 */
class ClearBetsClickListener implements View.OnClickListener {
    final BettingActivity activity;

    ClearBetsClickListener(BettingActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        //重置并且刷新相关信息；
        if (activity.bettingList != null) {
            activity.bettingList.clear();
            activity.refreshList();
            activity.updateTotals();
        }
    }
}
