/*
 * Centers the tip dialog's text only when it fits on one line; the check waits for layout because
 * the line count is not known before then.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.Gravity;
import android.view.ViewTreeObserver;

class CenterTextLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CreditTipDialog holder;

    CenterTextLayoutListener(CreditTipDialog creditTipDialog) {
        holder = creditTipDialog;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself on the first callback so the check runs once. Multi-line
        // text keeps its existing gravity.
        holder.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (holder.contentView.getLineCount() == 1) {
            holder.contentView.setGravity(Gravity.CENTER);
        }
    }
}
