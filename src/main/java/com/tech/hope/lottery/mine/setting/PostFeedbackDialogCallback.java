/*
 * Confirm handler for the feedback success dialog. It finishes the PostFeedbackActivity reached
 * through the response callback that created it.
 */
package com.tech.hope.lottery.mine.setting;

import com.tech.hope.widget.CommonCustomDialog;

class PostFeedbackDialogCallback implements CommonCustomDialog.ConfirmListener {
    final PostFeedbackResponseCallback callback;

    PostFeedbackDialogCallback(PostFeedbackResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        callback.activity.finish();
    }
}
