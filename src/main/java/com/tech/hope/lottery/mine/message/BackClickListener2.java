package com.tech.hope.lottery.mine.message;

import android.view.View;

/**
 * Closes the sent-box screen when back is tapped.
 */
class BackClickListener2 implements View.OnClickListener {

    final HadSentActivity activity;

    BackClickListener2(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
