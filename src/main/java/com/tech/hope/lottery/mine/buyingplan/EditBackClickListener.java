/*
 * Back-button handler for the edit screen's top bar that finishes EditPlanActivity.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class EditBackClickListener implements View.OnClickListener {
    final EditPlanActivity activity;

    EditBackClickListener(EditPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
