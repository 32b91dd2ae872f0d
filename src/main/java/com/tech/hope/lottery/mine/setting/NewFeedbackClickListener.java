/*
 * Handler for the top bar's right text on FeedbackActivity; it starts PostFeedbackActivity so the
 * user can write a new feedback entry.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

class NewFeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    NewFeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PostFeedbackActivity.class));
    }
}
