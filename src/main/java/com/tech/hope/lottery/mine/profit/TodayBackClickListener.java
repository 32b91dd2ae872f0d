/*
 * Back-button handler for the top bar of ProfitTodayActivity: a click simply finishes the
 * activity.
 */
package com.tech.hope.lottery.mine.profit;

import android.view.View;

class TodayBackClickListener implements View.OnClickListener {

    final ProfitTodayActivity activity;

    TodayBackClickListener(ProfitTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
