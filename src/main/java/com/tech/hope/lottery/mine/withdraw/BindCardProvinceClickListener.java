/*
 * Opens the province list in "bindcard" mode with request code 1. The place picked there comes
 * back to the bind-card activity as an activity result.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;

class BindCardProvinceClickListener implements View.OnClickListener {

    final WithdrawBindCardActivity activity;

    BindCardProvinceClickListener(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WithdrawProvinceListActivity.class);
        intent.putExtra("layout", "bindcard");
        activity.startActivityForResult(intent, 1);
    }
}
