/*
 * Click handler for the first recovery step. verifyUsername sends its request only after
 * checkUsernameAndCaptcha accepts the local input, so a failed local check sends nothing.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

/**
 * 下一步按钮点击监听器
 */
class NextStepClickListener implements View.OnClickListener {
    final FindPasswordStepActivity activity;

    NextStepClickListener(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkUsernameAndCaptcha()) {
            activity.verifyUsername();
        }
    }
}
