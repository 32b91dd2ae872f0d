/*
 * Keeps the popup's repayFilter in step with the checked repayment radio button. The buttons for
 * all, to be repaid and done map to Constants.unusedMode, alternateMode and primaryFlag, and
 * FilterSureListener reads the value when the popup is confirmed.
 */
package com.tech.hope.lottery.mine.creditline;

import android.widget.RadioGroup;

import app.util.Constants;

import com.tech.jingcai.lottery.R;

/**
 * Tracks the repay-completion filter selection.
 */
class RepayFilterCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LoanFilterPopup filterPopup;

    RepayFilterCheckListener(LoanFilterPopup filterPopup) {
        this.filterPopup = filterPopup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.dialog_filter_loan_repay_all:
                filterPopup.repayFilter = Constants.unusedMode;
                break;
            case R.id.dialog_filter_loan_repay_tobe:
                filterPopup.repayFilter = Constants.alternateMode;
                break;
            case R.id.dialog_filter_loan_repay_done:
                filterPopup.repayFilter = Constants.primaryFlag;
                break;
            // Any other id, including -1 from a cleared group, keeps the earlier value.
            default:
                break;
        }
    }
}
