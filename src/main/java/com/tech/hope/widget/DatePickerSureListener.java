/*
 * Click handler for the picker's confirm button; it reports the chosen date to the callback and
 * then dismisses the dialog.
 */
package com.tech.hope.widget;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 监听用户确认选择的时间，并调用相应回调接口
 */
class DatePickerSureListener implements View.OnClickListener {

    final DateTimePickerDialog dateTimePicker;

    public DatePickerSureListener(final DateTimePickerDialog dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The wheels change only the year, month and day, so the hour and minute keep the start
        // bound's values. For example, a start of "2016-06-01 08:30" with 5 June picked gives
        // "2016-06-05 08:30".
        dateTimePicker.listener.onDateSelected(dateFormat.format(dateTimePicker.selected.getTime()));

        dateTimePicker.dialog.dismiss();
    }
}
