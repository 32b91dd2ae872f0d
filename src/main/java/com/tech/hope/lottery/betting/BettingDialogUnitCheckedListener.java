/*
 * Recomputes the betting dialog's total and extra-win figures whenever the yuan, jiao or fen unit
 * button is checked. Each case first stores the unit's multiplier on the dialog. It then computes
 * the total as amount × count × multiplier, shown with formatTwoDecimals. The win is profit × half
 * the amount × multiplier, shown with formatThreeDecimals.
 */
package com.tech.hope.lottery.betting;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

import app.util.NumberUtils;

class BettingDialogUnitCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BettingDialog dialog;

    BettingDialogUnitCheckedListener(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The multiplier is 1 for yuan, 0.10 for jiao and 0.01 for fen; any other checkedId
        // changes nothing.
        switch (checkedId) {
            case R.id.buylottery_betting_yuan:
                // With an empty amount input, neither the multiplier nor the shown texts are
                // updated.
                if (!dialog.amountInput.getText().toString().equals("")) {
                    dialog.multiplier = 1.00;
                    // Amount 4 and count 3 in yuan give a total of 4 × 3 × 1 = 12.
                    dialog.totalAmountText.setText(NumberUtils.formatTwoDecimals(Double.parseDouble(dialog.amountInput.getText().toString())
                            * Double.parseDouble(dialog.countText.getText().toString()) * dialog.multiplier));
                    // Profit 2 and amount 4 in yuan give 2 × (4 / 2) × 1 = 4.
                    Double win = (dialog.profit * (Double.parseDouble(dialog.amountInput.getText().toString()) / 2) * dialog.multiplier);
                    dialog.moreWinningText.setText(NumberUtils.formatThreeDecimals(win));
                }
                break;
            case R.id.buylottery_betting_jiao:
                if (!dialog.amountInput.getText().toString().equals("")) {
                    dialog.multiplier = 0.10;
                    // Amount 4 and count 3 in jiao give a total of 4 × 3 × 0.10 = 1.2.
                    dialog.totalAmountText.setText(NumberUtils.formatTwoDecimals(Double.parseDouble(dialog.amountInput.getText().toString())
                            * Double.parseDouble(dialog.countText.getText().toString()) * dialog.multiplier));
                    Double win = (dialog.profit * (Double.parseDouble(dialog.amountInput.getText().toString()) / 2) * dialog.multiplier);
                    dialog.moreWinningText.setText(NumberUtils.formatThreeDecimals(win));
                }
                break;
            case R.id.buylottery_betting_fen:
                if (!dialog.amountInput.getText().toString().equals("")) {
                    dialog.multiplier = 0.01;
                    dialog.totalAmountText.setText(NumberUtils.formatTwoDecimals(Double.parseDouble(dialog.amountInput.getText().toString())
                            * Double.parseDouble(dialog.countText.getText().toString()) * dialog.multiplier));
                    Double win = (dialog.profit * (Double.parseDouble(dialog.amountInput.getText().toString()) / 2) * dialog.multiplier);
                    dialog.moreWinningText.setText(NumberUtils.formatThreeDecimals(win));
                }
                break;
        }
    }
}
