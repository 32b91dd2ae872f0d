/*
 * When the FilterPopupWindow closes by any route, this restores the background alpha to 1.0.
 */
package com.tech.hope.widget;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final FilterPopupWindow popupWindow;

    PopupDismissListener(FilterPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        popupWindow.setBackgroundAlpha(1.0f);
    }
}
