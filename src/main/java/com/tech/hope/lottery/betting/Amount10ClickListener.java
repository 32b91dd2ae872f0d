/*
 * Sets the amount field to 10 on tap; selection 2 places the cursor after both digits, at the end
 * of the text.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class Amount10ClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    Amount10ClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.amountInput.setText("10");
        betting.amountInput.setSelection(2);
    }
}
