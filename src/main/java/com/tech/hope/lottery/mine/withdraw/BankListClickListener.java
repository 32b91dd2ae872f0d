/*
 * Opens the bank list from the add-card screen for a result. It tags the request with layout
 * "addcard" and request code 11 so the chosen bank can be matched when it returns.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;

class BankListClickListener implements View.OnClickListener {
    final WithdrawAddCardActivity activity;

    BankListClickListener(WithdrawAddCardActivity withdrawAddCardActivity) {
        this.activity = withdrawAddCardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WithdrawBankListActivity.class);
        intent.putExtra("layout", "addcard");
        activity.startActivityForResult(intent, 11);
    }
}
