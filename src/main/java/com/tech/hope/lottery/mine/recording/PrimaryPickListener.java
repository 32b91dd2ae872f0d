/*
 * Forwards each selection from the primary filter popup, with its page, type and position
 * unchanged, to the betting-record activity's applyBettingFilter.
 */
package com.tech.hope.lottery.mine.recording;

import com.tech.hope.widget.FilterPopupWindow;

class PrimaryPickListener implements FilterPopupWindow.FilterListener{

    final BettingRecordingActivity activity;

    PrimaryPickListener(BettingRecordingActivity activity) {this.activity = activity;}

    @Override
    public void onFilterSelected(byte page, byte type, int position) {
        activity.applyBettingFilter(page, type,position);
    }
}
