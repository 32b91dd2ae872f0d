/*
 * Starts WithdrawRecordingActivity from the held WithdrawSuccessActivity, which serves as both
 * context and launcher, whenever the view this listener is set on is clicked.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.mine.recording.WithdrawRecordingActivity;

class OpenRecordingClickListener implements View.OnClickListener {
    final WithdrawSuccessActivity activity;

    OpenRecordingClickListener(WithdrawSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, WithdrawRecordingActivity.class));
    }
}
