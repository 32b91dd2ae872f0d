/*
 * Passes the tapped row position to the popup's item listener when one is set, then always
 * dismisses the popup.
 */
package com.tech.hope.widget;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    final SpinnerPopup popup;

    SpinnerItemClickListener(SpinnerPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.popup.itemSelectListener != null) {
            this.popup.itemSelectListener.onItemSelect(position);
        }
        this.popup.dismiss();
    }
}
