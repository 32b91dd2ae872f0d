/*
 * Puts the part of the picked time string before its first space into the FilterDialog's endTime
 * view, so "X Y" shows as "X"; a string with no space is shown whole.
 */
package com.tech.hope.widget;

class TextSelectListener implements DateTimePickerDialog.DateTimeSelectListener {
    final FilterDialog dialog;

    TextSelectListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSelected(String time) {
        StringBuilder builder = new StringBuilder();
        String[] dateStr = time.split(" ");
        builder.append(dateStr[0]);
        dialog.endTime.setText(builder.toString());
    }
}
