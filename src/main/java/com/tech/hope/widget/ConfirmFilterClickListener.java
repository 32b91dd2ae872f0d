/*
 * Handles the filter dialog's confirm button. It reports the type and time indexes to the
 * FilterConfirmListener and closes the dialog, and it includes the start and end text only when
 * the custom date rows are visible.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.Toast;

import app.util.DateUtils;

class ConfirmFilterClickListener implements View.OnClickListener {
    final AgentFilterDialog filterDialog;

    ConfirmFilterClickListener(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onClick(View v) {
        if (filterDialog.listener != null) {
            // Visible rows mean a custom range: the dates are read from the views into the
            // dialog's fields. An order that DateUtils.isDateOrdered rejects shows a toast and
            // keeps the dialog open.
            if (filterDialog.timeContainer.getVisibility() == View.VISIBLE) {
                filterDialog.startTime = filterDialog.startView.getText().toString();
                filterDialog.endTime = filterDialog.endView.getText().toString();
                if (DateUtils.isDateOrdered(filterDialog.startTime, filterDialog.endTime)) {
                    filterDialog.listener.onConfirm(filterDialog.selectedTypeIndex, filterDialog.selectedTimeIndex, filterDialog.startTime, filterDialog.endTime);
                    filterDialog.cancel();
                } else {
                    Toast.makeText(filterDialog.context, "结束时间大于开始时间,请重新选择", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Empty strings tell the listener that no custom range applies.
                filterDialog.listener.onConfirm(filterDialog.selectedTypeIndex, filterDialog.selectedTimeIndex, "", "");
                filterDialog.cancel();
            }
        }
    }
}
