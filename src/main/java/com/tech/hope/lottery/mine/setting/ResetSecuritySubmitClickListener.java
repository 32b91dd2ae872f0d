/*
 * Hides the keyboard and then submits the reset-security form, but only when validateForm passes.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

/**
 * 重置密保的提交侦听器
 */
class ResetSecuritySubmitClickListener implements View.OnClickListener {

    final ResetSecurityActivity activity;

    ResetSecuritySubmitClickListener(ResetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden before validation, so any error the form shows is not covered by
        // it.
        activity.hideKeyboard();

        // 验证表单，通过时开始修改密保问题
        if (activity.validateForm()) {
            activity.submitReset();
        }
    }
}
