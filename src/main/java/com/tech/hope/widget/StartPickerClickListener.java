/*
 * Opens the start-date picker preset to the date currently shown; startPicker is null until
 * initPickers has run.
 */
package com.tech.hope.widget;

import android.view.View;

class StartPickerClickListener implements View.OnClickListener {
    final AgentFilterDialog filterDialog;

    StartPickerClickListener(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onClick(View v) {
        filterDialog.startPicker.show(filterDialog.startView.getText().toString());
    }
}
