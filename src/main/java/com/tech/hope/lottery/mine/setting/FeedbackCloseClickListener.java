/*
 * Closes the feedback screen: each click on the view this listener is attached to finishes
 * PostFeedbackActivity.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/** 关闭按钮 */
class FeedbackCloseClickListener implements View.OnClickListener{

    final PostFeedbackActivity activity;

    FeedbackCloseClickListener(PostFeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
