/*
 * Handles a tap on a grid item in TitleMorePopup: stores the tapped position as the selection,
 * updates the adapter's highlight, reports the index to the listener if one is set, then closes
 * the popup.
 */
package com.tech.hope.lottery.commen;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final TitleMorePopup popup;

    PopupItemClickListener(TitleMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.selectedIndex = position;
        popup.adapter.setSelectedIndex(popup.selectedIndex);
        if (popup.listener != null) {
            popup.listener.onItemSelected(popup.selectedIndex);
        }

        // Dismissal comes last, so the dismiss listener runs after onItemSelected has seen the new
        // index.
        popup.popupWindow.dismiss();
    }
}
