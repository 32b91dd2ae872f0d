/*
 * Copies each checked-state change of a checkbox into BettingAppendDialog.stopAfterHit, so the
 * flag follows the box's latest change.
 */
package com.tech.hope.lottery.betting;

import android.widget.CompoundButton;

class OwnerCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final BettingAppendDialog owner;

    OwnerCheckListener(BettingAppendDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        this.owner.stopAfterHit = checked;
    }
}
