/*
 * Puts the unit-amount field back to the text "2".
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

class ResetAmountClickListener implements View.OnClickListener {
    final BettingActivity activity;

    ResetAmountClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.simpleEdit.setText("2");
        // Index 1 is the end of the one-character text, so the cursor sits after the 2 and further
        // typing appends.
        activity.simpleEdit.setSelection(1);
    }
}
