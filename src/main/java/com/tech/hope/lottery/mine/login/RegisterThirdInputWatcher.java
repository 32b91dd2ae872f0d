/*
 * Calls updateRegisterButton on the registration activity whenever the watched field's text
 * changes. The before and after hooks do nothing.
 */
package com.tech.hope.lottery.mine.login;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterThirdInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterThirdInputWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateRegisterButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
