/*
 * Cancels the betting dialog that it was created for whenever the clicked view is tapped.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class BettingDialogCancelClickListener implements View.OnClickListener {
    final BettingDialog dialog;

    BettingDialogCancelClickListener(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
