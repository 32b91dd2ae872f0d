/*
 * Submit-click handler for the feedback screen: it asks PostFeedbackActivity to check the content
 * and sends the feedback only when that check returns true.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/** 提交按钮监听. */
class FeedbackSubmitClickListener implements View.OnClickListener{
    final PostFeedbackActivity activity;

    FeedbackSubmitClickListener(PostFeedbackActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 校验输入
        if (activity.checkContent()) {
            activity.submitFeedback();
        }
    }
}
