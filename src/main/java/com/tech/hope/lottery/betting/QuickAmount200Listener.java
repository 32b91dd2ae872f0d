/*
 * Puts 200 in the amountInput of BettingDialog and places the caret after its 3 characters.
 * Setting the text notifies any text watchers on that field.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class QuickAmount200Listener implements View.OnClickListener {
    final BettingDialog dialog;

    QuickAmount200Listener(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.amountInput.setText(String.valueOf(200));
        dialog.amountInput.setSelection(3);
    }
}
