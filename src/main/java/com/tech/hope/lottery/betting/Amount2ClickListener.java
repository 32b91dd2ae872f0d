/*
 * On tap, sets the amount field to 2 and the cursor to index 1, just past that single digit.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class Amount2ClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    Amount2ClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.amountInput.setText("2");
        betting.amountInput.setSelection(1);
    }
}
