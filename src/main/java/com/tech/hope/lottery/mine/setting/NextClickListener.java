/*
 * On tap, hides the keyboard and then clears the security question form through the activity; this
 * listener sends no request itself.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 密保问题修改下一布骤的按钮事件监听器
 */
class NextClickListener implements View.OnClickListener {

    final ResetSecurityActivity activity;

    NextClickListener(ResetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        activity.clearForm();
    }
}
