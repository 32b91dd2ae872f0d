/*
 * Closes the create-plan screen when the top bar's back button is tapped, without any
 * confirmation.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class CreatePlanCloseListener implements View.OnClickListener {

    final CreatePlanActivity activity;

    CreatePlanCloseListener(CreatePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
