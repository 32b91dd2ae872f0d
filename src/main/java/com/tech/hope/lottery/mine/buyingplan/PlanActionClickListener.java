/*
 * Asks BuyPlanFollowActivity to delete its plan on click, and does nothing while the activity's
 * planId is null.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class PlanActionClickListener implements View.OnClickListener {
    
    final BuyPlanFollowActivity activity;

    PlanActionClickListener(BuyPlanFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.planId != null) {
            activity.deletePlan();
        }
    }
}
