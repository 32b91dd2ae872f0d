package com.tech.hope.lottery.buylottery.chat;

import android.support.v7.widget.LinearLayoutManager;

import app.lottery.adapter.ChatRoomAdapter;

import com.tech.hope.bean.ChatMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds one message that arrived over the room's socket to the activity's message list and binds a
 * fresh adapter. Must run on the UI thread because it touches chatList.
 */
final class BuildMessagesRunnable implements Runnable {

    final VipRoomSocketClient client;
    final String message;

    BuildMessagesRunnable(final VipRoomSocketClient client, final String message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        // The list keeps every message, in the order that they arrive.
        if (client.activity.messages == null) {
            client.activity.messages = new ArrayList<>();
        }
        try {
            // A message that is not JSON is dropped, and no new adapter is set.
            JSONObject messageObject = new JSONObject(message);
            ChatMessage chatMessage = new ChatMessage();
            // Missing keys become "" rather than null.
            chatMessage.setType(messageObject.optString("type"));
            chatMessage.setNickname(messageObject.optString("nickname"));
            chatMessage.setSendTo(messageObject.optString("sendto"));
            chatMessage.setTime(messageObject.optString("time"));
            chatMessage.setData(messageObject.optString("data"));

            client.activity.messages.add(chatMessage);

            // A new layout manager and adapter are installed on every run.
            client.activity.chatList.setLayoutManager(new LinearLayoutManager(client.activity));
            client.activity.chatAdapter = new ChatRoomAdapter(client.activity, client.activity.messages);
            client.activity.chatList.setAdapter(client.activity.chatAdapter);
            // Scrolls to the last entry.
            client.activity.chatList.scrollToPosition(client.activity.messages.size() - 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
