/*
 * Passes the two byte filter values chosen in a FilterPopupWindow on to
 * CheckCommissionActivity.setTimeRange; the position argument is ignored.
 */
package com.tech.hope.lottery.mine.agent;

import com.tech.hope.widget.FilterPopupWindow;

class CommissionSelectListener implements FilterPopupWindow.FilterListener {
    
    final CheckCommissionActivity activity;
    
    CommissionSelectListener(CheckCommissionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFilterSelected(byte filterPrimary, byte filterSecondary, int position) {
        activity.setTimeRange(filterPrimary, filterSecondary);
    }
}
