/*
 * Confirms a BettingDialog bet. For a positive amount it copies the multiplier, the amount text,
 * the total text and the rebate into betContent. It then hands betContent to confirmListener if
 * one is set, and cancels the dialog either way. Any other input shows a toast and keeps the
 * dialog open.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

class BettingConfirmClickListener implements View.OnClickListener {
    final BettingDialog dialog;

    BettingConfirmClickListener(BettingDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        String money = dialog.amountInput.getText().toString();
        if (!money.equals("") && Double.parseDouble(money) > 0) {
            if (dialog.confirmListener != null) {
                dialog.betContent.setUnit(String.valueOf(dialog.multiplier));
                dialog.betContent.setUintPrice(dialog.amountInput.getText().toString());
                dialog.betContent.setBetAmount(dialog.totalAmountText.getText().toString());
                // RebateSeekListener sets totalCost to progress divided by 10, so multiplying by
                // 10 gives back the tenths count; for example 1.5 gives 15.
                dialog.betContent.setRateUser((int) (dialog.totalCost * 10));
                dialog.confirmListener.onConfirm(dialog.betContent);
            }
            dialog.cancel();
        } else {
            Toast.makeText(dialog.context, "单注金额大于0", Toast.LENGTH_SHORT).show();
        }
    }
}
