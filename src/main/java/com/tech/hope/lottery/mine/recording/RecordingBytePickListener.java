/*
 * Passes the type and item bytes chosen in a FilterPopupWindow to
 * RecordingBaseActivity.updateFilter; the index argument is not forwarded.
 */
package com.tech.hope.lottery.mine.recording;

import com.tech.hope.widget.FilterPopupWindow;

class RecordingBytePickListener implements FilterPopupWindow.FilterListener {
    final RecordingBaseActivity activity;

    RecordingBytePickListener(RecordingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(byte type, byte item, int index) {
        this.activity.updateFilter(type, item);
    }
}
