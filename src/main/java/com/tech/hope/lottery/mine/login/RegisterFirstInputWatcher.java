/*
 * Calls updateRegisterButton on the registration activity after every text change in the field it
 * watches, so the button state tracks the input. The before and after hooks do nothing.
 */
package com.tech.hope.lottery.mine.login;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterFirstInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterFirstInputWatcher(RegisterActivity activity) {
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
