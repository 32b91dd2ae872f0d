/*
 * Delegates a click on its bound view to the buying activity's clearSelection method; the listener
 * keeps no state of its own.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final BuyLotteryActivity context;

    ClearSelectionClickListener(BuyLotteryActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.clearSelection();
    }
}
