/*
 * Writes the start picker's choice into the start view, keeping only the text before the first
 * space, so the time part is dropped.
 */
package com.tech.hope.widget;

class StartTimeCallback implements DateTimePickerDialog.DateTimeSelectListener {
    final AgentFilterDialog filterDialog;

    StartTimeCallback(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onDateSelected(String selectedDateTime) {
        filterDialog.startView.setText(selectedDateTime.split(" ")[0]);
    }
}
