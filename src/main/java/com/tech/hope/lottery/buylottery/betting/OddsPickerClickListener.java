/*
 * Lets the user pick a plan before betting. User type 3 is refused with the
 * Constants.trialNoPermissionMsg toast. Everyone else sees a UsePlanDialog, and its selection goes
 * to OddsSelectCallback, which stores the plan and submits the bet.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.lottery.betting.UsePlanDialog;
import com.tech.hope.lottery.commen.AppPreferences;
import app.util.Constants;

class OddsPickerClickListener implements View.OnClickListener {
    final BettingActivity activity;

    OddsPickerClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppPreferences.getInstance().getUserType() == 3) {
            Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        UsePlanDialog dialog = new UsePlanDialog(activity);
        dialog.setOnPlanSelectedListener(new OddsSelectCallback(this));
        dialog.show();
    }
}
