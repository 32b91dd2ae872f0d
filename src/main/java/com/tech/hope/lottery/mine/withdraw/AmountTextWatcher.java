/*
 * Watches the transfer-in amount field, toggling the fragment's submitText hint and recomputing
 * the projected balance on each edit.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AmountTextWatcher implements TextWatcher {
    final TurnInFragment turnInFragment;

    AmountTextWatcher(TurnInFragment turnInFragment) {
        this.turnInFragment = turnInFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lone "." would make parseDouble throw, so it is skipped without any update.
        if(".".equals(s.toString())){
            return;
        }
        // submitText is shown only when the amount exceeds canInAmount. For example, 150 against
        // 100 shows it, 80 hides it, and an empty field hides it.
        turnInFragment.submitText.setVisibility(!TextUtils.isEmpty(s) && Double.parseDouble(s.toString()) > Double.parseDouble(turnInFragment.canInAmount)?
                View.VISIBLE:View.GONE);
        turnInFragment.updateBalance();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
