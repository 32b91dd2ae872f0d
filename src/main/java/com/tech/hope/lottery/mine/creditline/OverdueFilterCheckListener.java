/*
 * Keeps the popup's overdueFilter in step with the checked overdue radio button. The buttons for
 * all, overdue and not overdue map to Constants.extraFlag, mainFlag and altFlag.
 */
package com.tech.hope.lottery.mine.creditline;

import android.widget.RadioGroup;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

/**
 * Tracks the overdue-status filter selection.
 */
class OverdueFilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LoanFilterPopup filterPopup;

    OverdueFilterCheckListener(LoanFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.dialog_filter_loan_overdue_all:
                filterPopup.overdueFilter = Constants.extraFlag;
                break;
            case R.id.dialog_filter_loan_overdue_yes:
                filterPopup.overdueFilter = Constants.mainFlag;
                break;
            case R.id.dialog_filter_loan_overdue_no:
                filterPopup.overdueFilter = Constants.altFlag;
                break;
            // Any other id, such as -1 when the group is cleared, leaves the previous value in
            // place.
            default:
                break;
        }
    }
}
