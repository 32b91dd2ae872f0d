package com.tech.hope.widget;

import android.view.View;

/**
 * 取消用户的选择操作
 */
class CancelClickListener2 implements View.OnClickListener {

    final AgentFilterDialog dialog;

    public CancelClickListener2(final AgentFilterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only cancels the dialog. No callback is made here.
     */
    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
