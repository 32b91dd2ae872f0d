/*
 * Opens ChattingWithMasterActivity on each click, using the message center as the intent's context
 * and passing no extras.
 */
package com.tech.hope.lottery.mine.message;

import android.content.Intent;
import android.view.View;

/**
 * Opens the chat with the site master.
 */
class ChatClickListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    ChatClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, ChattingWithMasterActivity.class));
    }
}
