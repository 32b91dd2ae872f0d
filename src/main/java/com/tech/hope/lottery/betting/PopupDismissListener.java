/*
 * Sets the window alpha back to 1.0 through LotterySelectPopup whenever its popup window is
 * dismissed, whatever closed it.
 */
package com.tech.hope.lottery.betting;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LotterySelectPopup owner;

    PopupDismissListener(LotterySelectPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0F);
    }
}
