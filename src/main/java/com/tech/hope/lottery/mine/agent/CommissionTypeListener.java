/*
 * Forwards a pick from the time-range option dialog to CheckCommissionActivity.setTimeRange, with
 * 0 first and the chosen index second, both narrowed to byte.
 */
package com.tech.hope.lottery.mine.agent;

import app.util.Constants;
import app.util.Logger;

class CommissionTypeListener implements com.tech.hope.widget.RecordingTimeDialog.OptionListener {
    final CheckCommissionActivity activity;

    CommissionTypeListener(CheckCommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int index) {
        // index must lie within Constants.dateRanges because it is looked up there for logging.
        Logger.verbose("CheckCommissionActivity", "点击了 : " + Constants.dateRanges[index]);
        this.activity.setTimeRange((byte) 0, (byte) index);
    }
}
