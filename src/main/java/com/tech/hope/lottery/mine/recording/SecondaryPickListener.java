/*
 * Passes each selection from the secondary filter popup, with its page, type and position
 * unchanged, to the betting-record activity's applyAppendFilter.
 */
package com.tech.hope.lottery.mine.recording;

import com.tech.hope.widget.FilterPopupWindow;

class SecondaryPickListener implements FilterPopupWindow.FilterListener{

    final BettingRecordingActivity activity;

    SecondaryPickListener(BettingRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(byte page, byte type, int position) {
        activity.applyAppendFilter(page, type,position);
    }
}
