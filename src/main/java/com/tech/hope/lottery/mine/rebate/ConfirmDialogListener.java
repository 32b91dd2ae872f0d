/*
 * When the success dialog is confirmed, reloads the self-rebate totals by calling loadReward on
 * the owning screen.
 */
package com.tech.hope.lottery.mine.rebate;

import com.tech.hope.widget.WordMeaningDialog;

class ConfirmDialogListener implements WordMeaningDialog.ConfirmListener {
    final SelfRebateActivity activity;

    ConfirmDialogListener(final SelfRebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.loadReward();
    }
}
