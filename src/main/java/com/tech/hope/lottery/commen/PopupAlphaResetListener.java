/*
 * When the popup is dismissed, sets the host window's alpha back to 1.0, fully opaque, through
 * TitleMorePopup.setWindowAlpha.
 */
package com.tech.hope.lottery.commen;

import android.widget.PopupWindow;

class PopupAlphaResetListener implements PopupWindow.OnDismissListener {
    final TitleMorePopup popup;

    PopupAlphaResetListener(TitleMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.setWindowAlpha(1.0f);
    }
}
