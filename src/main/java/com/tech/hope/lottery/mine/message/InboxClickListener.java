/*
 * Click handler in the message center that starts InBoxActivity, using the center activity as both
 * context and launcher.
 */
package com.tech.hope.lottery.mine.message;

import android.content.Intent;
import android.view.View;

/**
 * Opens the inbox.
 */
class InboxClickListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    InboxClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, InBoxActivity.class));
    }
}
