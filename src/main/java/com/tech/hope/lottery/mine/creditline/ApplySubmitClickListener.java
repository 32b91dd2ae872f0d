/*
 * Submit handler for ApplyForAmountActivity: submitAmount runs only when checkAmount returns true,
 * so a failed check sends nothing.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class ApplySubmitClickListener implements View.OnClickListener {
    final ApplyForAmountActivity activity;

    ApplySubmitClickListener(ApplyForAmountActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkAmount()) {
            activity.submitAmount();
        }
    }
}
