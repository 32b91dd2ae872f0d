/*
 * Clears the plan search box and reloads the plan list through BuyingPlanActivity, starting again
 * from page 0.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class BuyingPlanClearClickListener implements View.OnClickListener {
    final BuyingPlanActivity activity;

    BuyingPlanClearClickListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchInput.setText("");
        // The page counter is reset before loadPlans runs, so the reload uses page 0 rather than
        // the page reached before clearing.
        this.activity.page = 0;
        this.activity.showLoading();
        this.activity.loadPlans();
    }
}
