/*
 * Returns PlayOptionPopup's host window to full opacity when the popup closes, undoing the 0.35
 * dim set at construction.
 */
package com.tech.hope.lottery.betting;

import android.widget.PopupWindow;

class PlayPopupDismissListener implements PopupWindow.OnDismissListener {
    final PlayOptionPopup owner;
    PlayPopupDismissListener(PlayOptionPopup owner){
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0f);
    }
}
