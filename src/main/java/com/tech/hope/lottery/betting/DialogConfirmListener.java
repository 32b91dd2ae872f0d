/*
 * Confirm handler for the plan dialog: when a listener is set and planIds is non-empty, it reports
 * the id at selectedPosition, then always cancels the dialog.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
    final UsePlanDialog dialog;

    DialogConfirmListener(UsePlanDialog usePlanDialog) {
        dialog = usePlanDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null && dialog.planIds.size() > 0) {
            dialog.listener.onPlanSelected(dialog.planIds.get(dialog.selectedPosition));
        }
        dialog.cancel();
    }
}
