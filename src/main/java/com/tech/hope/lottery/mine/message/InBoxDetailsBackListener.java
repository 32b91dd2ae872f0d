package com.tech.hope.lottery.mine.message;

import android.view.View;

/**
 * The top bar's back button: hands the read state back to the inbox like the back key does.
 */
class InBoxDetailsBackListener implements View.OnClickListener {

    final InBoxDetailsActivity activity;

    InBoxDetailsBackListener(InBoxDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnResult();
    }
}
