/*
 * Runs once after AccountDetailsActivity's note view is laid out, aligning its text right when it
 * fits on one line and leaving longer notes with their existing gravity.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.Gravity;
import android.view.ViewTreeObserver;

class AccountDetailsGravityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AccountDetailsActivity activity;

    AccountDetailsGravityListener(AccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        this.activity.noteView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        int count = this.activity.noteView.getLineCount();
        if (count == 1) {
            this.activity.noteView.setGravity(Gravity.RIGHT);
        }
    }
}
