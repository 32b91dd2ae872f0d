/*
 * Closes ActivityCenterActivity when the view it is attached to is clicked.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ActivityCenterActivity activity;
    FinishClickListener(ActivityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
