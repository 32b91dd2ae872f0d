package com.tech.hope.lottery.mine.message;

import android.content.Intent;
import android.view.View;

/**
 * The note button of the top bar: writes a new message, like the send entry.
 */
class MessageCenterNoteListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    MessageCenterNoteListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SendMessageActivity.class));
    }
}
