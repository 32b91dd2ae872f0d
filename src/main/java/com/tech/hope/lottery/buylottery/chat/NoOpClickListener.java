/*
 * A click handler whose onClick does nothing, so clicks on any view it is attached to have no
 * effect.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final GameVipRoomActivity activity;

    NoOpClickListener(final GameVipRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
