package com.tech.hope.lottery.mine.message;

import android.content.Intent;
import android.view.View;

/**
 * Replies to a personal message by opening the screen that writes a new message.
 */
class ReplyClickListener implements View.OnClickListener {

    final InBoxDetailsActivity activity;

    ReplyClickListener(InBoxDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SendMessageActivity.class));
    }
}
