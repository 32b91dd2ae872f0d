/*
 * Click handler for BettingRulesDialog's button; it cancels the dialog it was created for and does
 * nothing else.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final BettingRulesDialog dialog;

    DialogCancelListener(BettingRulesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
