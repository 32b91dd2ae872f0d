/*
 * Closes the VIP chat room screen by finishing its activity when the view this listener is
 * attached to is clicked.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    
    final GameVipRoomActivity activity;
    
    CloseClickListener(final GameVipRoomActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
