/*
 * Click handler that closes the FilterPopupWindow without reporting anything.
 */
package com.tech.hope.widget;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final FilterPopupWindow popupWindow;

    PopupDismissClickListener(FilterPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
