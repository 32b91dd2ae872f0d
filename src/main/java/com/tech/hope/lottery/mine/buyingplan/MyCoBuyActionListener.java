/*
 * Click handler for MyCoBuyActivity that delegates to AppManager.finishActivities, so which
 * screens close is decided by AppManager.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class MyCoBuyActionListener implements View.OnClickListener {
    final MyCoBuyActivity activity;

    MyCoBuyActionListener(MyCoBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivities();
    }
}
