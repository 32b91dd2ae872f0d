/*
 * Click handler for the plan dialog's cancel button; tapping it closes the dialog through
 * cancel().
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class UsePlanDialogCancelListener implements View.OnClickListener {
    final UsePlanDialog dialog;

    UsePlanDialogCancelListener(UsePlanDialog usePlanDialog) {
        dialog = usePlanDialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog without reporting a plan.
        dialog.cancel();
    }
}
