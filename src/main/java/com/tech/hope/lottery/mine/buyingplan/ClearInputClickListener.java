/*
 * Clears the search box of BuyingPlanActivity on click by setting its searchInput text to an empty
 * string.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

/**
 * 清除输入框内容点击事件
 */
class ClearInputClickListener implements View.OnClickListener {
    
    final BuyingPlanActivity activity;

    ClearInputClickListener(BuyingPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
