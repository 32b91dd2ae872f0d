/*
 * Receives the picked start date-time and writes only the part before its first space into the
 * filter dialog's start field.
 */
package com.tech.hope.widget;

class DateTimeSelectListener implements DateTimePickerDialog.DateTimeSelectListener {
    final FilterDialog dialog;

    DateTimeSelectListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(String dateTime) {
        this.dialog.startTime.setText(dateTime.split(" ")[0]);
    }
}
