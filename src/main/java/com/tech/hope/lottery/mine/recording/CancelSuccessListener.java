/*
 * When the dialog is confirmed, opens RechargeRecordingActivity from the activity stored in the
 * given RechargeCancelOrderCallback.
 */
package com.tech.hope.lottery.mine.recording;

import android.app.Activity;
import android.content.Intent;

import com.tech.hope.widget.CommonCustomDialog;

class CancelSuccessListener implements CommonCustomDialog.ConfirmListener {
    final RechargeCancelOrderCallback activity;

    CancelSuccessListener(RechargeCancelOrderCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Activity activity = this.activity.activity;
        activity.startActivity(new Intent(activity, RechargeRecordingActivity.class));
    }
}
