/*
 * One-shot layout listener for the two-button dialog that centers the message when it occupies a
 * single line.
 */
package com.tech.hope.widget;

import android.view.Gravity;
import android.view.ViewTreeObserver;

/**
 * 消息文本只有一行时居中显示
 */
class MessageCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final TwoButtonDialog dialog;

    public MessageCenterListener(final TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed on its first call, so later relayouts, such as after a text change, do not run
        // the check again.
        dialog.messageView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);
        if (dialog.messageView.getLineCount() == 1) {
            dialog.messageView.setGravity(Gravity.CENTER);
        }
    }
}
