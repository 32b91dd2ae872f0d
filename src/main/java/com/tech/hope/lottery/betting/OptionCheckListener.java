/*
 * Mirrors the checkbox state into BettingAppendDialog's stopAfterHitPlan, so the flag follows
 * every change of the box.
 */
package com.tech.hope.lottery.betting;

import android.widget.CompoundButton;

class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BettingAppendDialog owner;
    OptionCheckListener(BettingAppendDialog owner){
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.stopAfterHitPlan = isChecked;
    }
}
