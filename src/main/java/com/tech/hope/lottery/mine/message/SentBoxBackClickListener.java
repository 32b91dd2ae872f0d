/*
 * Closes the sent-box screen on tap by finishing the HadSentActivity passed to the constructor.
 */
package com.tech.hope.lottery.mine.message;

import android.view.View;

class SentBoxBackClickListener implements View.OnClickListener {

    final HadSentActivity activity;

    SentBoxBackClickListener(HadSentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
