/*
 * Recomputes the total and winnings labels of BettingDialog on every change to the amount text. It
 * reads the amount field itself, not the callback's text. Empty input leaves both labels as they
 * were.
 */
package com.tech.hope.lottery.betting;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.NumberUtils;

class AmountTextWatcher implements TextWatcher {
    final BettingDialog dialog;

    AmountTextWatcher(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String money = dialog.amountInput.getText().toString();
        if (!money.equals("")) {
            // Total equals the amount times the value in countText times the multiplier; for
            // example 2 × 3 × 1 gives 6.
            dialog.totalAmountText.setText(NumberUtils.formatTwoDecimals(Double.parseDouble(money)
                    * Double.parseDouble(dialog.countText.getText().toString()) * dialog.multiplier));
            // Winnings use half the amount; for example profit 1.9, amount 2 and multiplier 1 give
            // 1.9 × 1 × 1 = 1.9.
            Double win = (dialog.profit * (Double.parseDouble(money) / 2) * dialog.multiplier);
            dialog.moreWinningText.setText(NumberUtils.formatThreeDecimals(win));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
