/*
 * Closes the withdrawal details screen when the back view is clicked, by finishing the activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

class WithdrawDetailsBackListener implements View.OnClickListener {
    final WithdrawRecordingDetailsActivity activity;

    WithdrawDetailsBackListener(WithdrawRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
