/*
 * Click handler for the success screen's confirm button; it opens RechargeRecordingActivity from
 * the stored activity without finishing the success screen.
 */
package com.tech.hope.recharge;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.recording.RechargeRecordingActivity;

class AccountNicknameClickListener implements View.OnClickListener {

    final BankTransferPostSuccessActivity activity;

    AccountNicknameClickListener(BankTransferPostSuccessActivity bankTransferPostSuccessActivity) {
        activity = bankTransferPostSuccessActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RechargeRecordingActivity.class));
    }
}
