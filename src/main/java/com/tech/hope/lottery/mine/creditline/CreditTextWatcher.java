package com.tech.hope.lottery.mine.creditline;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 信用额度及提额申请金额输入框: an amount may not start with 0, so a lone "0" is cleared as soon as
 * it is typed. The range itself is checked on submit (checkAmount of each screen).
 */
class CreditTextWatcher implements TextWatcher {

    CreditTextWatcher(Activity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 1 && s.toString().equals("0")) {
            s.clear();
        }
    }
}
