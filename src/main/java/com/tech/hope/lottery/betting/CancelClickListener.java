/*
 * Closes the betting dialog through cancel() when the cancel button is tapped, without passing any
 * bets on.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    CancelClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        betting.cancel();
    }
}
