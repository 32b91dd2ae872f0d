/*
 * Click handler holding the BuyingPlanActivity given at construction; a click ends that activity
 * and sets no result.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

/**
 * 点击关闭事件
 */
class BuyingPlanCloseClickListener implements View.OnClickListener {
    
    final BuyingPlanActivity activity;

    BuyingPlanCloseClickListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes BuyingPlanActivity with no confirmation.
        activity.finish();
    }
}
