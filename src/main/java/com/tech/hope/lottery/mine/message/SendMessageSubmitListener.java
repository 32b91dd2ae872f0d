/*
 * Submit button handler: submit runs only when validate returns true, so a failed validation sends
 * nothing from here.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class SendMessageSubmitListener implements View.OnClickListener {
    final SendMessageActivity sendMessageActivity;

    SendMessageSubmitListener(SendMessageActivity sendMessageActivity) {
        this.sendMessageActivity = sendMessageActivity;
    }

    @Override
    public void onClick(View view) {
        if (sendMessageActivity.validate()) {
            sendMessageActivity.submit();
        }
    }
}
