/*
 * Reacts to a tap on a row's swipe menu by removing that bet and recomputing the totals.
 */
package com.tech.hope.lottery.buylottery.betting;

/**
 *  滑动菜单点击事件
 */
class DeleteMenuItemClickListener implements com.yanzhenjie.recyclerview.swipe.l {
    final BettingActivity activity;

    DeleteMenuItemClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.yanzhenjie.recyclerview.swipe.i menuBridge, int position) {
        menuBridge.a();
        // The row at position is removed only when b() returns -1; a() is called first in every
        // case.
        if (menuBridge.b() == -1) {
            activity.adapter.removeItem(position);
            activity.updateTotals();
        }

    }
}
