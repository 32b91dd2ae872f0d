/*
 * Back-button handler for HadSentDetailsActivity: a click simply finishes that activity and
 * returns to the screen that started it.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class DetailsBackClickListener implements View.OnClickListener {

    final HadSentDetailsActivity activity;

    DetailsBackClickListener(HadSentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
