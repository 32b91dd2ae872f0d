/*
 * Click handler for the picker's cancel button; it cancels the dialog without calling the
 * selection callback.
 */
package com.tech.hope.widget;

import android.view.View;

/**
 * 关闭或取消当前的弹框
 */
class DatePickerCancelListener implements View.OnClickListener {

    final DateTimePickerDialog dateTimePicker;

    public DatePickerCancelListener(final DateTimePickerDialog dateTimePicker) {
        this.dateTimePicker = dateTimePicker;
    }

    @Override
    public void onClick(View v) {
        dateTimePicker.dialog.cancel();
    }
}
