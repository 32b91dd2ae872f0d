/*
 * Handles a tap on a room. When loaded is true, it opens GameVipRoomActivity with the room's id
 * and title; otherwise it shows NicknameDialog. A successful save sets loaded through
 * VipUnlockListener, so the next tap opens the room, while the current tap does not.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.content.Intent;
import android.view.View;

final class RoomItemClickListener implements GameRoomListActivity.OnRoomClickListener {

    final GameRoomListCallback owner;

    RoomItemClickListener(final GameRoomListCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onRoomClick(final View v, final int position) {
        if (owner.activity.loaded) {
            final Intent intent = new Intent(owner.activity, GameVipRoomActivity.class);
            intent.putExtra("room_id", owner.activity.rooms.get(position).getName());
            intent.putExtra("title", owner.activity.rooms.get(position).getScore());
            owner.activity.startActivity(intent);
        } else {
            final NicknameDialog nicknameDialog = new NicknameDialog(owner.activity);
            nicknameDialog.setListener(new VipUnlockListener(this));
            nicknameDialog.show();
        }
    }
}
