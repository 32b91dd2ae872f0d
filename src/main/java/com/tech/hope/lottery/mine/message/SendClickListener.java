/*
 * Click handler in the message center that starts SendMessageActivity with no extras, so the
 * compose screen begins with no chosen members.
 */
package com.tech.hope.lottery.mine.message;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen that writes a new message.
 */
class SendClickListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    SendClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SendMessageActivity.class));
    }
}
