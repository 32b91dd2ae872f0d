/*
 * Closes the city list screen when the view this listener is attached to is clicked, by finishing
 * the activity.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class CityListBackClickListener implements View.OnClickListener {

    final WithdrawCityListActivity activity;

    CityListBackClickListener(WithdrawCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
