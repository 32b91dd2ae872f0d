/*
 * Closes ApplyRecordingActivity when the view it is attached to is clicked.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

class RecordingFinishListener implements View.OnClickListener {

    final ApplyRecordingActivity activity;

    RecordingFinishListener(ApplyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
