/*
 * Claim button handler that asks the owning screen to claim rebate with type "1", the same literal
 * under which SelfRebateCallback reads its totals.
 */
package com.tech.hope.lottery.mine.rebate;

import android.view.View;

class GetRewardClickListener implements View.OnClickListener {
    final SelfRebateActivity activity;

    GetRewardClickListener(final SelfRebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.getReward("1");
    }
}
