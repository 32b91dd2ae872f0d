/*
 * Closes the level-up dialog when its confirm button is clicked, by cancelling the dialog it was
 * built with.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

/**
 * 取消键按钮监听
 */
class DialogCancelListener implements View.OnClickListener {

    final LevelUpdateDialog dialog;

    DialogCancelListener(LevelUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
