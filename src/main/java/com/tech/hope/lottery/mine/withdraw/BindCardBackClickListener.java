/*
 * Closes the bind-card screen when the view this listener is attached to is clicked, by finishing
 * that activity.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class BindCardBackClickListener implements View.OnClickListener {

    final WithdrawBindCardActivity activity;

    BindCardBackClickListener(WithdrawBindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
