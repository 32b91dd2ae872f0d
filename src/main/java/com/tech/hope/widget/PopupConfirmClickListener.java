/*
 * Confirm handler that closes the FilterPopupWindow first and then reports its three current
 * selections to the listener, if there is one.
 */
package com.tech.hope.widget;

import android.view.View;

class PopupConfirmClickListener implements View.OnClickListener {
    final FilterPopupWindow popupWindow;

    PopupConfirmClickListener(FilterPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (popupWindow.listener != null) {
            popupWindow.listener.onFilterSelected(popupWindow.firstType, popupWindow.secondType, popupWindow.thirdSelected);
        }
    }
}
