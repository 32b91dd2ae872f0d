/*
 * Confirm button handler: it reports the selected index, the label at that index and the whole
 * typeNames array, then closes. With no listener, the picker stays open.
 */
package com.tech.hope.widget;

import android.view.View;

class PickerSureClickListener implements View.OnClickListener {
    final AgentFilterTypeDialog pickerDialog;

    PickerSureClickListener(AgentFilterTypeDialog pickerDialog) {
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        if (pickerDialog.listener != null) {
            pickerDialog.listener.onTypeSelected(pickerDialog.selectedIndex, pickerDialog.types[pickerDialog.selectedIndex], pickerDialog.typeNames);
            pickerDialog.cancel();
        }
    }
}
