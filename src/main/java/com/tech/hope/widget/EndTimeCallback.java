/*
 * Writes the end picker's choice into the end view, keeping only the text before the first space,
 * so the time part of the date-time string is dropped.
 */
package com.tech.hope.widget;

class EndTimeCallback implements DateTimePickerDialog.DateTimeSelectListener {
    final AgentFilterDialog filterDialog;

    EndTimeCallback(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onDateSelected(String selectedDateTime) {
        filterDialog.endView.setText(selectedDateTime.split(" ")[0]);
    }

}
