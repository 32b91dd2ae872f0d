/*
 * Restores a FilterDialog's default selections and updates its labels to match. Mode 1 uses the
 * refund status list, the str_all_game label and lottery index 0. Every other mode uses the prize
 * status list, the str_all_lottery label and index -1. In both cases the time is reset to index 1
 * of dateRangesExtended and the custom range is hidden.
 */
package com.tech.hope.widget;

import android.view.View;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

class ResetClickListener implements View.OnClickListener
{
    final FilterDialog dialog;

    ResetClickListener(FilterDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // statusValueIndex is set before the label lookups below read it, so the status label
        // shows element 0 of whichever list the mode picks.
        dialog.statusIndex = -1;
        dialog.statusValueIndex = 0;
        dialog.defaultValue = "";
        if(dialog.mode == 1)
        {
            dialog.lotteryName = dialog.context.getString(R.string.str_all_game);
            dialog.statusValue.setText(Constants.refundStatuses[dialog.statusValueIndex]);
            dialog.lotteryIndex = 0;
        }
        else
        {
            dialog.lotteryName = dialog.context.getString(R.string.str_all_lottery);
            dialog.statusValue.setText(Constants.prizeStatuses[dialog.statusValueIndex]);
            dialog.lotteryIndex = -1;
        }
        dialog.lotteryValue.setText(dialog.lotteryName);
        dialog.timeIndex = 1;
        dialog.timeValue.setText(Constants.dateRangesExtended[dialog.timeIndex]);
        if (dialog.timeRangeLayout.getVisibility() == View.VISIBLE)
        {
            dialog.timeRangeLayout.setVisibility(View.GONE);
        }
    }
}
