/*
 * On click, cancels the AgentFilterDialog given to the constructor; no other handling happens
 * here.
 */
package com.tech.hope.widget;

import android.view.View;

/**
 * 取消用户的选择操作
 */
class AgentFilterCancelClickListener implements View.OnClickListener {

    final AgentFilterDialog dialog;

    public AgentFilterCancelClickListener(final AgentFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
