/*
 * Shared click handler for both buttons of the two-button dialog. It tells the buttons apart by
 * view id, reports the choice when a listener is set, and cancels the dialog after every click.
 */
package com.tech.hope.widget;

import android.view.View;

import com.tech.jingcai.lottery.R;

/**
 * 根据用户选择调用回调接口
 */
class TwoButtonClickListener implements View.OnClickListener {

    final TwoButtonDialog dialog;

    public TwoButtonClickListener(final TwoButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.dialog_twobtn_sure) {
            if (dialog.listener != null) {
                /* 1 表示确认 */
                dialog.listener.onChoice(1);
            }
        } else if (resId == R.id.dialog_twobtn_cancel) {
            if (dialog.listener != null) {
                /* 0 表示取消 */
                dialog.listener.onChoice(0);
            }
        }
        dialog.cancel();
    }
}
