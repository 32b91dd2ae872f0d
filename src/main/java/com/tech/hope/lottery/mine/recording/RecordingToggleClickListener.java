/*
 * On click, calls onDataLoaded when the activity's loaded flag is set, and showFilter otherwise.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

class RecordingToggleClickListener implements View.OnClickListener {
    final RecordingBaseActivity activity;

    RecordingToggleClickListener(RecordingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.loaded)
            this.activity.onDataLoaded();
        else
            this.activity.showFilter();
    }
}
