package com.tech.hope.lottery.betting;

import android.view.View;

class DialogCancelListener2 implements View.OnClickListener {
    final UsePlanDialog dialog;

    DialogCancelListener2(UsePlanDialog usePlanDialog) {
        dialog = usePlanDialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog without reporting a plan.
        dialog.cancel();
    }
}
