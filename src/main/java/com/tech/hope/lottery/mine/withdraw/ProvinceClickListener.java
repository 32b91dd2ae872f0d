/*
 * Opens the province picker from the add-card screen with request code 10. The layout "addcard"
 * makes the picker reply with result code 54.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;

class ProvinceClickListener implements View.OnClickListener {
    final WithdrawAddCardActivity activity;

    ProvinceClickListener(WithdrawAddCardActivity withdrawAddCardActivity) {
        this.activity = withdrawAddCardActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WithdrawProvinceListActivity.class);
        intent.putExtra("layout", "addcard");
        activity.startActivityForResult(intent, 10);
    }
}
