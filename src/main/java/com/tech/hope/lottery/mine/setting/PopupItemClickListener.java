/*
 * Forwards a tap on the option list to the popup's select listener as the key at that position,
 * then dismisses the popup.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final OptionPopupWindow popup;

    PopupItemClickListener(OptionPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (popup.listener != null && popup.options != null && popup.options.size() > 0) {
            popup.listener.onSelect((String) popup.keys[position]);
        }
        // Dismissal happens even when no listener is set.
        popup.dismiss();
    }
}
