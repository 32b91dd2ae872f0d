/*
 * Click handler for the security-question step. verifyAnswers sends the answers only when
 * checkAnswers accepts them locally first.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

/**
 * 第二步按钮点击监听器
 */
class SecondStepClickListener implements View.OnClickListener {
    final FindPasswordStepActivity activity;

    SecondStepClickListener(FindPasswordStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkAnswers()) {
            activity.verifyAnswers();
        }
    }
}
