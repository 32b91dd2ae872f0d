/*
 * Opens an AgentFilterTypeDialog for picking a time interval from Constants.dateRangesExtended,
 * with the FilterDialog's current timeIndex preselected. The choice is delivered to a
 * PanelTypeSelectListener built from this click listener.
 */
package com.tech.hope.widget;

import android.view.View;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

class TimeIntervalClickListener implements View.OnClickListener
{

    final FilterDialog dialog;

    TimeIntervalClickListener(FilterDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AgentFilterTypeDialog typeDialog = new AgentFilterTypeDialog(
                dialog.context,
                dialog.timeIndex,
                dialog.context.getString(R.string.str_time_interval),
                Constants.dateRangesExtended);
        // The listener is attached before show, so a choice made as soon as the dialog appears
        // still reaches it.
        typeDialog.setListener(new PanelTypeSelectListener(this));
        typeDialog.show();
    }
}
