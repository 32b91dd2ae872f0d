/*
 * Maps the option picked in the dialog to a status filter on the fragment: index 0 clears it, 1
 * gives "1", 2 gives "2" and 3 gives "6"; any other index keeps the old status. Paging restarts at
 * 0 and the list loads again. The index is also used to look up Constants.ticketStatuses for the
 * log line.
 */
package com.tech.hope.lottery.mine.activitycenter;

import app.util.Constants;
import app.util.Logger;
import com.tech.hope.widget.RecordingTimeDialog;

class ActivityTypeListener implements RecordingTimeDialog.OptionListener {
    final PrizeRecordingFragment fragment;

    ActivityTypeListener(PrizeRecordingFragment prizeRecordingFragment) {
        this.fragment = prizeRecordingFragment;
    }

    @Override
    public void onOptionSelected(int i) {
        Logger.debug(fragment.tag, "点击了 : " + Constants.ticketStatuses[i]);

        fragment.dialogIndex = i;
        switch (fragment.dialogIndex) {
            case 0:
                fragment.status = "";
                break;
            case 1:
                fragment.status = "1";
                break;
            case 2:
                fragment.status = "2";
                break;
            case 3:
                fragment.status = "6";
                break;
        }
        fragment.pageIndex = 0;
        fragment.showLoading();
        fragment.loadData();
    }
}
