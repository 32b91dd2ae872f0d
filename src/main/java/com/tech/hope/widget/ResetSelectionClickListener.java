/*
 * Reset button handler for the type picker: it selects the first entry and redraws the list.
 */
package com.tech.hope.widget;

import android.view.View;

class ResetSelectionClickListener implements View.OnClickListener {
    final AgentFilterTypeDialog pickerDialog;

    ResetSelectionClickListener(AgentFilterTypeDialog pickerDialog) {
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.selectedIndex = 0;
        pickerDialog.adapter.notifyDataSetChanged();
    }
}
