/*
 * Handles the confirm click of a FilterDialog by passing the dialog's current selections to its
 * listener and closing the dialog. When the custom time range is visible, the typed start and end
 * dates are stored on the dialog and must pass DateUtils.isDateOrdered. If they do not, a toast is
 * shown and the dialog stays open. With no listener set, the click does nothing.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.Toast;

import app.util.DateUtils;

class ConfirmClickListener implements View.OnClickListener
{

    final FilterDialog dialog;

    ConfirmClickListener(FilterDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if(dialog.listener != null)
        {
            // Visibility decides which dates are sent. A hidden range sends empty strings and
            // leaves the stored startTimeValue and endTimeValue unchanged.
            if(dialog.timeRangeLayout.getVisibility() == View.VISIBLE)
            {
                // Copied onto the dialog before the check, so even a rejected pair replaces the
                // previously stored values.
                dialog.startTimeValue = dialog.startTime.getText().toString();
                dialog.endTimeValue = dialog.endTime.getText().toString();
                boolean ordered = DateUtils.isDateOrdered(dialog.startTimeValue, dialog.endTimeValue);
                if(ordered)
                {
                    dialog.listener.onFilter(dialog.statusValueIndex,
                            dialog.lotteryIndex,
                            dialog.statusIndex,
                            dialog.defaultValue,
                            dialog.lotteryName,
                            dialog.timeIndex,
                            dialog.startTimeValue,
                            dialog.endTimeValue,
                            dialog.filterItems);
                    dialog.cancel();
                }
                else
                {
                    Toast.makeText(dialog.context, "结束时间大于开始时间,请重新选择", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                dialog.listener.onFilter(dialog.statusValueIndex,
                        dialog.lotteryIndex,
                        dialog.statusIndex,
                        dialog.defaultValue,
                        dialog.lotteryName,
                        dialog.timeIndex,
                        "",
                        "",
                        dialog.filterItems);
                dialog.cancel();
            }
        }
    }
}
