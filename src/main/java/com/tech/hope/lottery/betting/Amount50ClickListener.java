/*
 * Sets the dialog's amount field to 50 when tapped, with the cursor at index 2 so further typing
 * appends.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class Amount50ClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    Amount50ClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.amountInput.setText("50");
        betting.amountInput.setSelection(2);
    }
}
