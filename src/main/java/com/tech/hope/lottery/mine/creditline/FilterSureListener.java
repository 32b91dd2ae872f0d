/*
 * Handles the popup's confirm button by closing the popup and passing on the two selected filter
 * bytes.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

/**
 * Applies the selected filters and notifies the filter listener.
 */
class FilterSureListener implements View.OnClickListener {
    final LoanFilterPopup filterPopup;

    FilterSureListener(LoanFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first restores the window alpha through FilterDismissListener. The choices
        // are then passed on only if a listener is set; otherwise they are dropped.
        filterPopup.dismiss();
        if (filterPopup.filterListener != null) {
            filterPopup.filterListener.onFilterChanged(filterPopup.repayFilter,
                    filterPopup.overdueFilter);
        }
    }
}
