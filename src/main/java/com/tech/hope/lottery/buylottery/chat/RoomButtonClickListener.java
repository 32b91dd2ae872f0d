/*
 * Forwards a button click in a room row to the adapter's room click listener. It passes the row
 * view stored when the listener was built, together with the Integer position read from that
 * view's tag.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

final class RoomButtonClickListener implements View.OnClickListener {

    final GameRoomListActivity.RoomAdapter adapter;
    final View view;

    RoomButtonClickListener(final GameRoomListActivity.RoomAdapter adapter, final View v) {
        this.adapter = adapter;
        view = v;
    }

    @Override
    public void onClick(final View v) {
        if (adapter.clickListener != null)
            adapter.clickListener.onRoomClick(view, (Integer) view.getTag());
    }
}
