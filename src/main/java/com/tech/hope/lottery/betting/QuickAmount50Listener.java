/*
 * Puts 50 in the amountInput of BettingDialog and places the caret after its 2 characters. Setting
 * the text notifies any text watchers on that field.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class QuickAmount50Listener implements View.OnClickListener {
    final BettingDialog dialog;

    QuickAmount50Listener(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.amountInput.setText(String.valueOf(50));
        dialog.amountInput.setSelection(2);
    }
}
