/*
 * Handles the send button: non-empty input is stored, shown in the chat, sent to the server and
 * then cleared from the field.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;
import android.widget.Toast;

class ChattingSendClickListener implements View.OnClickListener {
    final ChattingWithMasterActivity chattingActivity;

    ChattingSendClickListener(ChattingWithMasterActivity chattingActivity) {
        this.chattingActivity= chattingActivity;
    }

    @Override
    public void onClick(View view) {
        // content is set before appendMessage and sendMessage run, and the field is cleared only
        // after both have returned. Empty input only shows a toast.
        if (chattingActivity.inputEdit.getText().length() != 0) {
            chattingActivity.content = chattingActivity.inputEdit.getText().toString();
            chattingActivity.appendMessage();
            chattingActivity.sendMessage();
            chattingActivity.inputEdit.setText("");
        } else {
            Toast.makeText(chattingActivity,"请先输入文字",Toast.LENGTH_SHORT).show();

        }
    }
}
