/*
 * Submit handler for the edit screen that calls submitPlan only when validateInput accepts the
 * form; validateInput shows its own toasts otherwise.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

class EditSubmitClickListener implements View.OnClickListener {
    final EditPlanActivity activity;

    EditSubmitClickListener(EditPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitPlan();
        }
    }
}
