/*
 * Closes the province list screen when the view this listener is attached to is clicked, without
 * choosing a province.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class ProvinceListBackClickListener implements View.OnClickListener {

    final WithdrawProvinceListActivity activity;

    ProvinceListBackClickListener(WithdrawProvinceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
