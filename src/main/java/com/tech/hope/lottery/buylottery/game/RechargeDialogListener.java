/*
 * Confirming the dialog finishes the activities AppManager treats as extra, which is the same step
 * TransferCallback takes after a successful type "2" transfer.
 */
package com.tech.hope.lottery.buylottery.game;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

class RechargeDialogListener implements CommonCustomDialog.ConfirmListener {
    final GameWebViewActivity activity;

    RechargeDialogListener(GameWebViewActivity gameWebViewActivity) {
        activity = gameWebViewActivity;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishExtraActivities();
    }
}
