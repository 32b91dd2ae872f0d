/*
 * Click handler from the message center that starts HadSentActivity, using the center activity
 * both as the Intent's context and as the launcher.
 */
package com.tech.hope.lottery.mine.message;

import android.content.Intent;
import android.view.View;

/**
 * Opens the sent messages.
 */
class HadSentClickListener implements View.OnClickListener {

    final MessageCenterActivity activity;

    HadSentClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HadSentActivity.class));
    }
}
