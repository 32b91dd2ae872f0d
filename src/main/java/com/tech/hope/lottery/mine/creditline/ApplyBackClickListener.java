/*
 * Click handler that closes the owning ApplyForAmountActivity by calling finish, with no result
 * set.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class ApplyBackClickListener implements View.OnClickListener {
    final ApplyForAmountActivity activity;

    ApplyBackClickListener(ApplyForAmountActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
