/*
 * Closes AppendDetailsActivity by calling finish when the view it is attached to is clicked.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

class AppendDetailsCloseListener implements View.OnClickListener {
    final AppendDetailsActivity activity;

    AppendDetailsCloseListener(AppendDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
