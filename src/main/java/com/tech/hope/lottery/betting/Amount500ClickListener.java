/*
 * Puts 500 in the dialog's amount field on tap; the selection of 3 equals the text length, so the
 * cursor sits at the end.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class Amount500ClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    Amount500ClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.amountInput.setText("500");
        betting.amountInput.setSelection(3);
    }
}
