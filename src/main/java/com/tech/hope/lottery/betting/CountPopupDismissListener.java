/*
 * Returns the SscPlayPopupWindow host to full window opacity when its popup is dismissed, undoing
 * any dimming.
 */
package com.tech.hope.lottery.betting;

import android.widget.PopupWindow;

class CountPopupDismissListener implements PopupWindow.OnDismissListener {
    final SscPlayPopupWindow owner;
    CountPopupDismissListener(SscPlayPopupWindow owner){
        this.owner = owner;
    }
    @Override
    public void onDismiss() {
        owner.setWindowAlpha(1.0f);
    }
}
