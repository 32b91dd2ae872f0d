/*
 * Puts "2" in the amountInput of BettingDialog and places the caret after its single character.
 * Setting the text notifies any text watchers on that field.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class QuickAmount2Listener implements View.OnClickListener {
    final BettingDialog dialog;

    QuickAmount2Listener(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.amountInput.setText("2");
        dialog.amountInput.setSelection(1);
    }
}
