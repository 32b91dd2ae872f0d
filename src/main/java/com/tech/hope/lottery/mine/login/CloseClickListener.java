/*
 * Click handler that closes FindPasswordStepActivity by finishing it, which returns to the screen
 * below it in the back stack.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

/**
 * Close button click listener - 关闭按钮点击监听器
 */
class CloseClickListener implements View.OnClickListener {
    final FindPasswordStepActivity activity;

    CloseClickListener(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
