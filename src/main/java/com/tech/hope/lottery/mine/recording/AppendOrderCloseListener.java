/*
 * Closes AppendOrderDetailsActivity by calling finish when the view it is attached to is clicked.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

class AppendOrderCloseListener implements View.OnClickListener {
    final AppendOrderDetailsActivity activity;

    AppendOrderCloseListener(AppendOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
