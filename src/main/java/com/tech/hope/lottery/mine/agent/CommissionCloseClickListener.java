/*
 * Finishes CheckCommissionActivity on click; the listener keeps only the activity reference it was
 * built with.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class CommissionCloseClickListener implements View.OnClickListener {
    
    final CheckCommissionActivity activity;
    
    CommissionCloseClickListener(CheckCommissionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
