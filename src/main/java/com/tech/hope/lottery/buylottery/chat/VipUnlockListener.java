/*
 * Sets the room list activity's loaded flag after a successful nickname save, so the next room tap
 * opens the room.
 */
package com.tech.hope.lottery.buylottery.chat;

final class VipUnlockListener implements NicknameDialog.OnNicknameSetListener {

    final RoomItemClickListener parent;

    VipUnlockListener(final RoomItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(final boolean result) {
        if (result)
            parent.owner.activity.loaded = true;
    }
}
