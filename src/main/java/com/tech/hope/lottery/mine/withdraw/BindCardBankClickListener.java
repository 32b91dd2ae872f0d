/*
 * Opens the bank list in "bindcard" mode with request code 3. In that mode the list returns the
 * tapped bank's id and name to the bind-card activity with result code 53.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;

class BindCardBankClickListener implements View.OnClickListener {

    final WithdrawBindCardActivity activity;

    BindCardBankClickListener(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WithdrawBankListActivity.class);
        intent.putExtra("layout", "bindcard");
        activity.startActivityForResult(intent, 3);
    }
}
