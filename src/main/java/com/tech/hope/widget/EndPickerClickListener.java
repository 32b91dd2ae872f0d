/*
 * Opens the end-date picker preset to the date currently shown; endPicker is null until
 * initPickers has run.
 */
package com.tech.hope.widget;

import android.view.View;

class EndPickerClickListener implements View.OnClickListener {
    final AgentFilterDialog filterDialog;

    EndPickerClickListener(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onClick(View v) {
        filterDialog.endPicker.show(filterDialog.endView.getText().toString());
    }
}
