/*
 * Closes BettingPeriodDialog through cancel() when its back area is tapped, so itemListener is not
 * told of any selection.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class PeriodBackClickListener implements View.OnClickListener {
    final BettingPeriodDialog dialog;

    PeriodBackClickListener(BettingPeriodDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
