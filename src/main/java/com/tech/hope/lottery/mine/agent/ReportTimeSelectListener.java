/*
 * Applies a period chosen in RecordingTimeDialog to ReportActivity: it stores the option index,
 * maps it to a quickTime keyword and reloads the report for the selected tab.
 */
package com.tech.hope.lottery.mine.agent;

import app.util.Constants;
import app.util.Logger;

import com.tech.hope.widget.RecordingTimeDialog;

class ReportTimeSelectListener implements RecordingTimeDialog.OptionListener {

    final ReportActivity activity;

    ReportTimeSelectListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int selectedOption) {
        // The log line indexes Constants.ticketStatuses with the same option, so the option has to
        // be a valid index into that array.
        Logger.verbose("ReportActivity", "点击了 : " + Constants.ticketStatuses[selectedOption]);
        activity.selectedPeriod = selectedOption;
        // Options 0 to 4 map to yesterday, thisweek, lastweek, thismonth and lastmonth; any other
        // index keeps the previous quickTime.
        switch (activity.selectedPeriod) {
            case 0:
                activity.quickTime = "yesterday";
                break;
            case 1:
                activity.quickTime = "thisweek";
                break;
            case 2:
                activity.quickTime = "lastweek";
                break;
            case 3:
                activity.quickTime = "thismonth";
                break;
            case 4:
                activity.quickTime = "lastmonth";
                break;
            default:
                break;
        }
        // The view is cleared before each reload, and a selectedIndex other than 0 or 1 reloads
        // nothing.
        if (activity.selectedIndex == 0) {
            activity.clearReportData();
            activity.loadSubordinateHistory();
        } else if (activity.selectedIndex == 1) {
            activity.clearReportData();
            activity.loadSubordinateDetail();
        }
    }
}
