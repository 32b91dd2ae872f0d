/*
 * Cancel button handler that closes the type picker without reporting a choice.
 */
package com.tech.hope.widget;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
    final AgentFilterTypeDialog pickerDialog;

    PickerCancelListener(AgentFilterTypeDialog pickerDialog) {
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        pickerDialog.cancel();
    }
}
