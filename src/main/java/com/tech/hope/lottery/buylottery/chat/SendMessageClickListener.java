/*
 * Sends the input field's text over the room's WebSocket. Empty text shows a toast instead, and so
 * does a missing or closed socket. The field is not cleared, and nothing is added to the list
 * here; BuildMessagesRunnable adds messages only when the socket receives them.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;
import android.widget.Toast;

final class SendMessageClickListener implements View.OnClickListener {
    
    final GameVipRoomActivity activity;
    
    SendMessageClickListener(final GameVipRoomActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        String message = activity.inputField.getText().toString();
        if (message.length() == 0) {
            Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show();
        } else if (activity.socketClient != null && activity.socketClient.isOpen()) {
            activity.socketClient.send(message);
        } else {
            Toast.makeText(activity, "socket is not open", Toast.LENGTH_SHORT).show();
        }
    }
}
