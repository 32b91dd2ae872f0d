/*
 * On click, asks RechargeRecordingDetailsActivity to load the detail of the shown recharge order.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

/**
 * Title: RechargeRecordingDetailsOrderListener
 * 充值记录订单号
 */
class RechargeRecordingDetailsOrderListener implements View.OnClickListener {
    final RechargeRecordingDetailsActivity activity;

    RechargeRecordingDetailsOrderListener(RechargeRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while there is no record or it has no order number.
        if(activity.recordInfo == null || activity.recordInfo.getOrderNo() == null){
            return;
        }
        activity.loadDetail();
    }
}
