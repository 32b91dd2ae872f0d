package com.tech.hope.exception;

import android.app.Activity;
import android.view.View;

/**
 * The crash notice's confirm button: closes the notice.
 */
class CloseNoticeListener implements View.OnClickListener {

    final Activity activity;

    CloseNoticeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
