/*
 * Receives the plan chosen in UsePlanDialog and stores it as the activity's planId before calling
 * submitBet, so the submission sees the new value.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.lottery.betting.UsePlanDialog;

class OddsSelectCallback implements UsePlanDialog.OnPlanSelectedListener {
    final OddsPickerClickListener host;

    OddsSelectCallback(OddsPickerClickListener host) {
        this.host = host;
    }

    @Override
    public void onPlanSelected(String str) {
        host.activity.planId = str;
        host.activity.submitBet();
    }
}
