/*
 * Top-bar back handler for FeedbackActivity that finishes the activity and returns to the screen
 * that opened it.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackBackListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
