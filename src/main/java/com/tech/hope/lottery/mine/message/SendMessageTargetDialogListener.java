/*
 * Click handler that builds and shows a new SendMessageDialog for the send-message activity on
 * every tap, without keeping a reference to it.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

import com.tech.hope.widget.SendMessageDialog;

class SendMessageTargetDialogListener implements View.OnClickListener {
    final SendMessageActivity sendMessageActivity;

    SendMessageTargetDialogListener(SendMessageActivity sendMessageActivity) {
        this.sendMessageActivity = sendMessageActivity;
    }

    @Override
    public void onClick(View view) {
        SendMessageDialog dialog = new SendMessageDialog(sendMessageActivity);
        dialog.show();
    }
}
