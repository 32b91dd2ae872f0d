/*
 * Right-aligns the withdrawal remark text when it fits on one line.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.Gravity;
import android.view.ViewTreeObserver;

class WithdrawDetailsTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WithdrawRecordingDetailsActivity activity;

    WithdrawDetailsTextLayoutListener(WithdrawRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so it runs once, after the first layout, when
        // getLineCount is known; multi-line remarks keep their gravity.
        activity.remarkView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (activity.remarkView.getLineCount() == 1) {
            activity.remarkView.setGravity(Gravity.RIGHT);
        }
    }
}
