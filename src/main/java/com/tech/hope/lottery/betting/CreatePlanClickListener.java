/*
 * Opens the plan-creation screen from the plan dialog's context on tap; the dialog itself is not
 * dismissed and keeps its loaded plan list.
 */
package com.tech.hope.lottery.betting;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.buyingplan.CreatePlanActivity;

class CreatePlanClickListener implements View.OnClickListener {

    final UsePlanDialog dialog;

    CreatePlanClickListener(UsePlanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(dialog.context, CreatePlanActivity.class);
        dialog.context.startActivity(intent);
    }
}
