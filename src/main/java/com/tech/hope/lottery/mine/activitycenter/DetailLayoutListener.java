/*
 * After ApplyForDetailActivity is laid out, right-aligns its title text and its note text, each
 * one only if it fits on a single line.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.Gravity;
import android.view.ViewTreeObserver;

class DetailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ApplyForDetailActivity activity;

    DetailLayoutListener(ApplyForDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Line counts are only valid once layout has run. Unregistering here stops later layout
        // passes from applying the gravity again.
        activity.noteView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int lineCount = activity.titleView.getLineCount();

        if (lineCount == 1) {
            activity.titleView.setGravity(Gravity.RIGHT);
        }

        lineCount = activity.noteView.getLineCount();
        if (lineCount == 1) {
            activity.noteView.setGravity(Gravity.RIGHT);
        }
    }
}
