/*
 * Responds to a click by asking the AppManager singleton to finish activities, whatever
 * RecordingBaseActivity screen it was created for.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class RecordingBaseServiceClickListener implements View.OnClickListener {
    final RecordingBaseActivity activity;

    RecordingBaseServiceClickListener(RecordingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivities();
    }
}
