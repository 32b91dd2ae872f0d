/*
 * When a date is picked, keeps only the text before the first space, so a "date time" value shows
 * as the date alone. It then reloads the profit data for that date.
 */
package com.tech.hope.lottery.mine.profit;

import com.tech.hope.widget.DateTimePickerDialog;

class DatePickedListener implements DateTimePickerDialog.DateTimeSelectListener {

    final ProfitTodayActivity activity;

    DatePickedListener(ProfitTodayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String dateTime) {
        activity.dateView.setText(dateTime.split(" ")[0]);
        activity.loadProfitData();
    }
}
