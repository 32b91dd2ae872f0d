package com.tech.hope.lottery.mine.creditline;

import android.view.View;

/**
 * Dismisses the filter popup without applying the selections.
 */
class FilterCancelListener implements View.OnClickListener {
    final LoanFilterPopup filterPopup;

    FilterCancelListener(LoanFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onClick(View v) {
        // Selections made in the popup are discarded because the filter listener is not called.
        filterPopup.dismiss();
    }
}
