/*
 * Submits the new plan only when validateInput passes; otherwise validateInput has already shown a
 * toast naming what is missing.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class CreatePlanSubmitListener implements View.OnClickListener {

    final CreatePlanActivity activity;

    CreatePlanSubmitListener(CreatePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.validateInput()) activity.submitPlan();
    }
}
