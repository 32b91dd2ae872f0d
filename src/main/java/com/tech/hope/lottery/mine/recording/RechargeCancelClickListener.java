/*
 * Asks RechargeRecordingDetailsActivity to undo the recharge, but only once its record and that
 * record's order number are present.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

class RechargeCancelClickListener implements View.OnClickListener {
    final RechargeRecordingDetailsActivity activity;

    RechargeCancelClickListener(RechargeRecordingDetailsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (this.activity.recordInfo != null && this.activity.recordInfo.getOrderNo() != null) {
            this.activity.undoRecharge();
        }
    }
}
