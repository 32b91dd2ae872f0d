/*
 * Opens the bank card list screen from the account and safety screen when the bound view is
 * tapped; it keeps only the activity reference.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 银行卡编辑侦听器
 */
class BankCardClickListener implements View.OnClickListener {

    final AccountAndSafeActivity activity;

    BankCardClickListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MyBankCardListActivity.class));
    }
}
