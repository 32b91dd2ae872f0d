/*
 * Opens the date picker when the date label is clicked, passing the date currently shown so the
 * picker starts from it.
 */
package com.tech.hope.lottery.mine.profit;

import android.view.View;

class PickDateClickListener implements View.OnClickListener {

    final ProfitTodayActivity activity;

    PickDateClickListener(ProfitTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.datePicker.show(activity.dateView.getText().toString());
    }
}
