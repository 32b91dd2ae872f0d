/*
 * Forwards a click to ReportActivity.showPeriodPicker, so the activity handles the choice of
 * period entirely.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ReportActionClickListener implements View.OnClickListener {

    final ReportActivity activity;

    ReportActionClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPeriodPicker();
    }

}
