/*
 * Starts GamePlayListActivity for the one chat entry given at construction, passing its lottery_id
 * as a string and its name. The fragment supplies both the intent's context and the startActivity
 * call.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.view.View;

import com.tech.hope.gsonbean.HomeHotResponse;
import com.tech.hope.lottery.buylottery.chat.GamePlayListActivity;

/**
 * Opens the chat room groups of the lottery of a first-page chat entry.
 */
class ChatEntryClickListener implements View.OnClickListener {
    final FirstPageFragment fragment;
    final HomeHotResponse.ChatBean chat;

    ChatEntryClickListener(FirstPageFragment fragment, HomeHotResponse.ChatBean chat) {
        this.fragment = fragment;
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        // getActivity() gives the context, so the fragment must be attached when the click
        // arrives.
        Intent intent = new Intent(fragment.getActivity(), GamePlayListActivity.class);
        intent.putExtra("lottery_id", String.valueOf(chat.lottery_id));
        intent.putExtra("lottery_name", chat.name);
        fragment.startActivity(intent);
    }
}
