/*
 * Back button of the game room list: clicking it finishes the activity, returning to whatever
 * screen lies below it.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class RoomListBackClickListener  implements View.OnClickListener {

    final GameRoomListActivity activity;

    RoomListBackClickListener(final GameRoomListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
