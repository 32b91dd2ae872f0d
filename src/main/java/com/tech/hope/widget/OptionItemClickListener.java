/*
 * Row-click handler for RecordingTimeDialog: it stores the tapped index in selectedIndex, passes
 * it to the OptionListener and cancels the dialog on every tap.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final RecordingTimeDialog dialog;

    OptionItemClickListener(RecordingTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (dialog.listener != null) {
            // With excludeLast set the final row is never reported, so with five options a tap on
            // index 4 only closes the dialog.
            if (dialog.excludeLast) {
                if (i != dialog.options.length - 1) {
                    dialog.selectedIndex = i;
                    dialog.listener.onOptionSelected(i);
                }
            } else {
                dialog.selectedIndex = i;
                dialog.listener.onOptionSelected(i);
            }
        }
        dialog.cancel();
    }
}
