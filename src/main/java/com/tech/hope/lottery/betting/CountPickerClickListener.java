/*
 * Opens a BettingPeriodDialog seeded with the dialog's current plan index and lotteryId; the
 * picked period comes back through NumberSelectListener, which writes it into BettingAppendDialog.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class CountPickerClickListener implements View.OnClickListener {
    final BettingAppendDialog owner;
    CountPickerClickListener(BettingAppendDialog owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {

        BettingPeriodDialog dialog = new BettingPeriodDialog(owner.context, owner.selectedPlanIndex,owner.lotteryId);
        dialog.setItemListener(new NumberSelectListener(this));
        dialog.show();
    }
}
