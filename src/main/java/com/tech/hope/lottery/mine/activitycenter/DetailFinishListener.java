/*
 * Closes ApplyForDetailActivity when the attached view is clicked; nothing else runs first.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {

    final ApplyForDetailActivity activity;

    DetailFinishListener(ApplyForDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
