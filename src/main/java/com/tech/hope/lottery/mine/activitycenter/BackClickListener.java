/*
 * Closes PrizeDetailActivity when its top bar's back control is clicked.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrizeDetailActivity activity;

    BackClickListener(PrizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
