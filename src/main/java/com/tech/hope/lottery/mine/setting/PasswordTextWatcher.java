package com.tech.hope.lottery.mine.setting;

import com.tech.hope.widget.PasswordInputEdt.OnInputOverListener;

/**
 * Copies the repeated password into the activity's repeatPwd field once the box is full.
 */
class PasswordTextWatcher implements OnInputOverListener {
    final EditTranslationPwdActivity activity;

    PasswordTextWatcher(EditTranslationPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onInputOver(String text) {

        this.activity.repeatPwd = text;
    }
}
