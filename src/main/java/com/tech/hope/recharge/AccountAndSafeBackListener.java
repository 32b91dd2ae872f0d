/*
 * Click handler for the top bar's back button on the bank-transfer success screen; it asks
 * AppManager to finish the registered activities rather than only this screen.
 */
package com.tech.hope.recharge;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class AccountAndSafeBackListener implements View.OnClickListener {

    final BankTransferPostSuccessActivity activity;

    AccountAndSafeBackListener(BankTransferPostSuccessActivity bankTransferPostSuccessActivity) {
        activity = bankTransferPostSuccessActivity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivities();
    }
}
