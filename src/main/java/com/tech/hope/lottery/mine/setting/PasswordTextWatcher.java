package com.tech.hope.lottery.mine.setting;

import com.tech.hope.widget.PasswordInputEdt.OnInputOverListener;

/**
 * Copies every change into the activity's repeatPwd field, so it always holds the latest text.
 */
class PasswordTextWatcher implements OnInputOverListener {
    final EditTranslationPwdActivity activity;

    PasswordTextWatcher(EditTranslationPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPasswordChanged(String text) {

        this.activity.repeatPwd = text;
    }
}
