package com.tech.hope.lottery.buylottery.chat;

import android.support.v7.widget.LinearLayoutManager;

import app.lottery.adapter.ChatRoomAdapter;

import com.tech.hope.bean.ChatMessage;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rebuilds the message list from the activity's three stored message strings and binds a fresh
 * adapter. Must run on the UI thread because it touches chatList.
 */
final class BuildMessagesRunnable implements Runnable {

    final VipRoomSocketClient client;

    BuildMessagesRunnable(final VipRoomSocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Clearing means each run leaves exactly these three entries, never an accumulated
        // history.
        if (client.activity.messages == null) {
            client.activity.messages = new ArrayList<>();
        } else {
            client.activity.messages.clear();
        }
        try {
            // Each string must be valid JSON. A parse error on any one stops the rest, leaving the
            // earlier entries added but no new adapter set.
            JSONObject firstMessageObject = new JSONObject(client.activity.systemMessageJson);
            ChatMessage firstMessage = new ChatMessage();
            // Missing keys become "" rather than null.
            firstMessage.setType(firstMessageObject.optString("type"));
            firstMessage.setNickname(firstMessageObject.optString("nickname"));
            firstMessage.setSendTo(firstMessageObject.optString("sendto"));
            firstMessage.setTime(firstMessageObject.optString("time"));
            firstMessage.setData(firstMessageObject.optString("data"));

            client.activity.messages.add(firstMessage);

            JSONObject secondMessageObject = new JSONObject(client.activity.selfMessageJson);
            ChatMessage secondMessage = new ChatMessage();
            secondMessage.setType(secondMessageObject.optString("type"));
            secondMessage.setNickname(secondMessageObject.optString("nickname"));
            secondMessage.setSendTo(secondMessageObject.optString("sendto"));
            secondMessage.setTime(secondMessageObject.optString("time"));
            secondMessage.setData(secondMessageObject.optString("data"));

            client.activity.messages.add(secondMessage);

            JSONObject thirdMessageObject = new JSONObject(client.activity.otherMessageJson);
            ChatMessage thirdMessage = new ChatMessage();
            thirdMessage.setType(thirdMessageObject.optString("type"));
            thirdMessage.setNickname(thirdMessageObject.optString("nickname"));
            thirdMessage.setSendTo(thirdMessageObject.optString("sendto"));
            thirdMessage.setTime(thirdMessageObject.optString("time"));
            thirdMessage.setData(thirdMessageObject.optString("data"));

            client.activity.messages.add(thirdMessage);

            // A new layout manager and adapter are installed on every run.
            client.activity.chatList.setLayoutManager(new LinearLayoutManager(client.activity));
            client.activity.chatAdapter = new ChatRoomAdapter(client.activity, client.activity.messages);
            client.activity.chatList.setAdapter(client.activity.chatAdapter);
            // Scrolls to the last entry; with three messages that is index 2.
            client.activity.chatList.scrollToPosition(client.activity.messages.size() - 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
