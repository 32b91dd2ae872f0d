/*
 * Toggles the bottom layout, hides the keyboard and scrolls the chat to its last message. The size
 * check prevents scrolling to -1 when there are no messages.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class ScrollToBottomClickListener implements View.OnClickListener {
    
    final GameVipRoomActivity activity;
    
    ScrollToBottomClickListener(final GameVipRoomActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.toggleBottomLayout();
        activity.hideKeyboard();
        if (activity.messages != null && activity.messages.size() > 0) {
            activity.chatList.scrollToPosition(activity.messages.size() - 1);
        }
    }
}
