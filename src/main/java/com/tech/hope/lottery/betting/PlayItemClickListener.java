/*
 * Handles a tap in PlayOptionPopup's grid: stores and highlights the index, tells the listener if
 * one is set, then closes the popup.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.AdapterView;

class PlayItemClickListener implements AdapterView.OnItemClickListener {
    final PlayOptionPopup owner;
    PlayItemClickListener(PlayOptionPopup owner){
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.selectedIndex = position;
        owner.adapter.setSelectedIndex(owner.selectedIndex);
        if(owner.listener != null)
            owner.listener.onPlaySelected(owner.selectedIndex);

        // Dismissing runs PlayPopupDismissListener, which restores full window opacity.
        owner.popupWindow.dismiss();
    }
}
