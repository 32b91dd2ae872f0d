package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.Toast;

/**
 * Passes the bets on and closes the dialog only when the dialog is valid and a listener is set.
 * Otherwise a toast asks for an amount and the dialog stays open for it.
 */
class ConfirmClickListener implements View.OnClickListener {

    final LhcBettingDialog betting;

    ConfirmClickListener(LhcBettingDialog betting) {
        this.betting = betting;
    }

    @Override
    public void onClick(View v) {
        if (betting.valid && betting.bettingContents != null && betting.confirmListener != null) {
            betting.confirmListener.onConfirm(betting.bettingContents);
            betting.cancel();
        } else {
            Toast.makeText(betting.context, "请输入大于0的金额", Toast.LENGTH_SHORT).show();
        }
    }
}
