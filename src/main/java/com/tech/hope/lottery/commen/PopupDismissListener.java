/*
 * When the popup is dismissed, calls onDismissed on the TitleMorePopup's listener, and does
 * nothing if no listener is set.
 */
package com.tech.hope.lottery.commen;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TitleMorePopup popup;

    PopupDismissListener(TitleMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup.listener != null) {
            popup.listener.onDismissed();
        }
    }
}
