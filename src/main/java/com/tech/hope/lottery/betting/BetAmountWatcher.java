/*
 * Checks the per-bet amount after each edit of the dialog's amount field and pushes it into every
 * bet row and into the total. Only afterTextChanged does any work. Input out of range shows a
 * toast and empties the field.
 */
package com.tech.hope.lottery.betting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import app.util.NumberUtils;

class BetAmountWatcher implements TextWatcher {

    final LhcBettingDialog betting;

    BetAmountWatcher(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!betting.amountInput.getText().toString().equals("")) {
            betting. unit = betting.amountInput.getText().toString();
            if (!betting.unit.equals("")) {
                // The accepted range is 1 to 9990000 inclusive, and anything outside it is
                // rejected by clearing the field.
                if (Integer.parseInt(betting.unit) <= 0) {
                    Toast.makeText(betting.context, "单注金额大于0,请重新输入", Toast.LENGTH_SHORT).show();
                    betting.amountInput.setText("");
                } else if (Integer.parseInt(betting.unit) > 9990000) {
                    Toast.makeText(betting.context, "单注金额最高为999万元,请重新输入", Toast.LENGTH_SHORT).show();
                    betting.amountInput.setText("");
                } else {
                    for (int i = 0; i < betting.bettingContents.size(); i++) {
                        betting.bettingContents.get(i).setUintPrice(betting.unit);
                        // Each row's bet amount is the unit times rebateRate, rounded to three
                        // decimals; for example, 50 at rate 0.1 gives 5.
                        betting.bettingContents.get(i).setBetAmount(NumberUtils.formatThreeDecimals(NumberUtils.multiply2(Double.parseDouble(betting.unit), betting.rebateRate)));
                    }
                    betting.refreshList();
                    // totalPrice keeps the unscaled sum, rows times unit (4 × 50 = 200), so
                    // UnitCheckedListener can rescale it later; the shown total applies the rate,
                    // 200 × 0.1 = 20.
                    betting.totalPrice = NumberUtils.multiply2(betting.bettingContents.size(), Double.parseDouble(betting.unit));
                    betting.totalAmountText.setText(NumberUtils.formatThreeDecimals(betting.totalPrice * betting.rebateRate));
                }
            }
        }
    }
}
