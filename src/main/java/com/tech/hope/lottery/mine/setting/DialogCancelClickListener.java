/*
 * Cancels the clean cache dialog on tap without calling its ConfirmListener, so the confirm action
 * is skipped.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 清除缓存的对话框取消侦听器
 */
class DialogCancelClickListener implements View.OnClickListener {

    final CleanCacheDialog dialog;

    DialogCancelClickListener(CleanCacheDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
