/*
 * Opens a type picker for the agent filter's time interval. It lists Constants.dateRangesExtended
 * under the str_time_interval title, starts at the filter's selectedTimeIndex, and hands the
 * choice to a TypeSelectListener.
 */
package com.tech.hope.widget;

import android.view.View;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

class AgentFilterTimeIntervalClickListener implements View.OnClickListener {
    final AgentFilterDialog filterDialog;

    AgentFilterTimeIntervalClickListener(AgentFilterDialog filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onClick(View v) {
        AgentFilterTypeDialog dialog = new AgentFilterTypeDialog(filterDialog.context, filterDialog.selectedTimeIndex, filterDialog.context.getString(R.string.str_time_interval), Constants.dateRangesExtended);
        // The selection listener gets this listener, and through it filterDialog.
        dialog.setListener(new TypeSelectListener(this));
        dialog.show();
    }
}
