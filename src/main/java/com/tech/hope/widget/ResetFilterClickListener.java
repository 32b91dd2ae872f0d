/*
 * Reset button handler for AgentFilterDialog. It restores type index 0 and time index 1, updates
 * both labels and hides the custom date rows. startTime and endTime keep their old values until
 * the next confirm.
 */
package com.tech.hope.widget;

import android.view.View;

import app.util.Constants;

class ResetFilterClickListener implements View.OnClickListener {
    final AgentFilterDialog filterDialog;

    ResetFilterClickListener(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onClick(View v) {
        filterDialog.selectedTypeIndex = 0;
        filterDialog.selectedTimeIndex = 1;
        filterDialog.typeValue.setText(Constants.billTypes[0]);
        filterDialog.timeValue.setText(Constants.dateRangesExtended[1]);
        if (filterDialog.timeContainer.getVisibility() == View.VISIBLE) {
            filterDialog.timeContainer.setVisibility(View.GONE);
        }
    }
}
