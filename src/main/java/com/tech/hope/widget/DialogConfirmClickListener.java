/*
 * Confirm click handler for the common dialog: it cancels the dialog first, then calls the confirm
 * callback only when one is set.
 */
package com.tech.hope.widget;

import android.view.View;

/**
 * 用于处理用户点击确认按钮后的行为
 */
class DialogConfirmClickListener implements View.OnClickListener {

    final CommonCustomDialog dialog;

    public DialogConfirmClickListener(final CommonCustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        if(dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
