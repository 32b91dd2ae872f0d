/*
 * Closes ApplyForActivity when the attached view is clicked; nothing else runs first.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

class ApplyForFinishListener implements View.OnClickListener {

    final ApplyForActivity activity;

    ApplyForFinishListener(ApplyForActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
