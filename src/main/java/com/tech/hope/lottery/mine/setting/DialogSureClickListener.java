/*
 * On tap, runs the clean cache dialog's confirm action if a listener is set, then cancels the
 * dialog, so the dialog closes whether or not a listener exists.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 清除缓存的对话框确认侦听器
 */
class DialogSureClickListener implements View.OnClickListener {

    final CleanCacheDialog dialog;

    DialogSureClickListener(CleanCacheDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.cancel();
    }
}
