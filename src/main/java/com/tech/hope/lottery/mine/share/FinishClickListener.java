/*
 * Closes the ApprenticeListActivity it was built with when the bound view is clicked.
 */
package com.tech.hope.lottery.mine.share;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ApprenticeListActivity activity;

    FinishClickListener(ApprenticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
