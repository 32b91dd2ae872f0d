/*
 * Turns a RecordingTimeDialog option into a filter update: it logs Constants.dateRanges[item],
 * then calls updateFilter with type 0 and the option, so option 3 gives updateFilter(0, 3). item
 * must be a valid index into dateRanges for the log line.
 */
package com.tech.hope.lottery.mine.recording;

import app.util.Constants;
import app.util.Logger;

import com.tech.hope.widget.RecordingTimeDialog;

class RecordingItemPickListener implements RecordingTimeDialog.OptionListener {
    final RecordingBaseActivity activity;

    RecordingItemPickListener(RecordingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int item) {
        Logger.debug("RecordingBaseActivity", "点击了 : " + Constants.dateRanges[item]);
        this.activity.updateFilter((byte) 0, (byte) item);
    }
}
