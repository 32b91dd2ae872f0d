/*
 * Click handler that finishes the message center activity, which returns the user to the screen
 * that started it.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

/**
 * Closes the message center.
 */
class MessageCenterBackListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    MessageCenterBackListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
