package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

/**
 * 点击关闭事件
 */
class CloseClickListener2 implements View.OnClickListener {
    
    final BuyingPlanActivity activity;

    CloseClickListener2(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes BuyingPlanActivity with no confirmation.
        activity.finish();
    }
}
