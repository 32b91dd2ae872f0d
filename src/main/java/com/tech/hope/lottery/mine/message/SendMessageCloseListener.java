/*
 * Click handler that only finishes the send-message activity, closing the screen without calling
 * validate or submit.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class SendMessageCloseListener implements View.OnClickListener {
    final SendMessageActivity sendMessageActivity;

    SendMessageCloseListener(SendMessageActivity sendMessageActivity) {
        this.sendMessageActivity = sendMessageActivity;
    }

    @Override
    public void onClick(View view) {
        sendMessageActivity.finish();
    }
}
