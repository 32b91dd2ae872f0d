/*
 * Writes 200 into the dialog's amount field on tap and moves the cursor to index 3, the end of the
 * text.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class Amount200ClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    Amount200ClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.amountInput.setText("200");
        betting.amountInput.setSelection(3);
    }
}
