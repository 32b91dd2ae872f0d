/*
 * Close button of the commission detail screen: finishing the activity returns the user to the
 * screen that opened it.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class CommissionDetailCloseClickListener implements View.OnClickListener {
    final CheckCommissionDetailActivity activity;

    CommissionDetailCloseClickListener(CheckCommissionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
