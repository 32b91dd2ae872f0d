/*
 * Fills the dialog's amount field with 100 on tap and puts the cursor after its three digits.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class Amount100ClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    Amount100ClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.amountInput.setText("100");
        betting.amountInput.setSelection(3);
    }
}
