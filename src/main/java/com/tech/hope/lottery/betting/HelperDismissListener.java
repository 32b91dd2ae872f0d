/*
 * Restores full window opacity when the helper popup closes, undoing the 0.35 dim applied while
 * the popup is built.
 */
package com.tech.hope.lottery.betting;

import android.widget.PopupWindow;

class HelperDismissListener implements PopupWindow.OnDismissListener {

    final HelperPopupWindow popup;

    HelperDismissListener(HelperPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setWindowAlpha(1.0f);
    }
}
