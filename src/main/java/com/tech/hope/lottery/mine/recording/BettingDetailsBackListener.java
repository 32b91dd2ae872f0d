/*
 * Closes the betting details screen when the back view is clicked, by finishing the activity.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

class BettingDetailsBackListener implements View.OnClickListener{
    final BettingDetailsActivity activity;

    BettingDetailsBackListener(BettingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
