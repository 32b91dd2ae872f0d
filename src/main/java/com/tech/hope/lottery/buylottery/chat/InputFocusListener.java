/*
 * When the chat input gains focus, it scrolls the message list to the last message and hides the
 * bottom layout; losing focus does nothing. The size check avoids scrolling to position -1 when
 * the list is empty.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

import app.util.Logger;

final class InputFocusListener implements View.OnFocusChangeListener {

    final GameVipRoomActivity activity;
    
    InputFocusListener(final GameVipRoomActivity activity) {
        this.activity = activity;
    }
        
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Logger.verbose("GameVipRoomActivity", "点击了输入框");
            if (activity.messages != null && activity.messages.size() > 0) {
                activity.chatList.scrollToPosition(activity.messages.size() - 1);
            }
            activity.hideBottomLayout();
        }
    }
}
