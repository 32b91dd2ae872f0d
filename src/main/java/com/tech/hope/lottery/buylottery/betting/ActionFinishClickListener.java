/*
 * Forwards a click on its bound view to the buying activity's randomPick method, and holds nothing
 * but that activity reference.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

class ActionFinishClickListener implements View.OnClickListener {
    final BuyLotteryActivity context;

    ActionFinishClickListener(BuyLotteryActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.randomPick();
    }
}
