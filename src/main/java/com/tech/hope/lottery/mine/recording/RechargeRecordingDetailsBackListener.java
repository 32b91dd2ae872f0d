/*
 * Closes the recharge record details screen when the control it is attached to is clicked, by
 * finishing RechargeRecordingDetailsActivity.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

/**
 * Title: RechargeRecordingDetailsBackListener
 */
class RechargeRecordingDetailsBackListener implements View.OnClickListener {
    final RechargeRecordingDetailsActivity activity;

    RechargeRecordingDetailsBackListener(RechargeRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //关闭界面
        activity.finish();
    }
}
