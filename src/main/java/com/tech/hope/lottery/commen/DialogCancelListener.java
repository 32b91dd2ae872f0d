/*
 * Closes the given NoticeDialog through cancel when the view it is bound to is clicked.
 */
package com.tech.hope.lottery.commen;

import android.view.View;

/**
 * 点击关闭按钮时取消公告框
 */
class DialogCancelListener implements View.OnClickListener {
    final NoticeDialog dialog;

    DialogCancelListener(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
