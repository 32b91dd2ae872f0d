/*
 * Back-button handler for the top bar of ProfitDetailsActivity: a click finishes the details
 * screen and returns to the previous one.
 */
package com.tech.hope.lottery.mine.profit;

import android.view.View;

class DetailsBackClickListener implements View.OnClickListener {

    final ProfitDetailsActivity activity;

    DetailsBackClickListener(ProfitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
