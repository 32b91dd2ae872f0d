/*
 * Reacts to each edit of TurnInActivity's amount field. It shows inTurnInText when the typed value
 * exceeds transferableAmount and hides it otherwise, then asks the activity to updateBalances.
 */
package com.tech.hope.yeb;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class TurnInTextWatcher implements TextWatcher {
    final TurnInActivity activity;

    TurnInTextWatcher(TurnInActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A lone decimal point cannot be parsed as a double, so it returns before parsing and
        // leaves the visibility and balances as they were.
        if (".".equals(s.toString())) {
            return;
        }
        // Example: input 150.5 with transferableAmount "100" gives 150.5 > 100, so the text
        // becomes VISIBLE; clearing the field gives GONE through the isEmpty check.
        activity.inTurnInText.setVisibility(!TextUtils.isEmpty(s) && Double.parseDouble(s.toString()) > Double.parseDouble(activity.transferableAmount) ? View.VISIBLE : View.GONE);
        activity.updateBalances();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
