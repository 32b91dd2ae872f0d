/*
 * Runs once after the prize detail layout is measured and right-aligns the activity and condition
 * texts when each fits on one line.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.view.Gravity;
import android.view.ViewTreeObserver;

class LayoutAlignListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PrizeDetailActivity activity;

    LayoutAlignListener(PrizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so it runs only once; line counts are known only after layout.
        activity.conditionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (activity.activityView.getLineCount() == 1) {
            activity.activityView.setGravity(Gravity.RIGHT);
        }
        if (activity.conditionView.getLineCount() == 1) {
            activity.conditionView.setGravity(Gravity.RIGHT);
        }
    }
}
