/*
 * Submits the application only when validateInput passes and an activityId is present. Because of
 * short-circuit evaluation, validateInput is called on every click and before the activityId
 * check.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

class ApplySubmitClickListener implements View.OnClickListener {

    final ApplyForActivity activity;

    ApplySubmitClickListener(ApplyForActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput() && activity.activityId != null) {
            activity.submit();
        }
    }
}
