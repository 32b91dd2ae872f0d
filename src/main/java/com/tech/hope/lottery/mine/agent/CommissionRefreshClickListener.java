/*
 * Forwards a click to CheckCommissionActivity.showTimePicker and holds no other state.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class CommissionRefreshClickListener implements View.OnClickListener {
    
    final CheckCommissionActivity activity;
    
    CommissionRefreshClickListener(CheckCommissionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
