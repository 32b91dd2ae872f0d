/*
 * Records the tapped row as the picker's selection and refreshes the adapter so the rows redraw;
 * the adapter must already be set.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.AdapterView;

class PickerItemClickListener implements AdapterView.OnItemClickListener {
    final AgentFilterTypeDialog pickerDialog;

    PickerItemClickListener(AgentFilterTypeDialog pickerDialog) {
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pickerDialog.selectedIndex = position;
        pickerDialog.adapter.notifyDataSetChanged();
    }
}
