package com.tech.hope.lottery.mine.creditline;

import android.widget.PopupWindow;

/**
 * Restores the window alpha when the filter popup is dismissed.
 */
class FilterDismissListener implements PopupWindow.OnDismissListener {
    final LoanFilterPopup filterPopup;

    FilterDismissListener(LoanFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.35 dimming applied when the popup was built, however it is closed.
        LoanFilterPopup.applyWindowAlpha(filterPopup, 1.0f);
    }
}
