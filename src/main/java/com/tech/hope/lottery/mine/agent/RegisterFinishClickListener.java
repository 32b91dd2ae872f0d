/*
 * Closes RegisterNextActivity on click by calling finish on the activity supplied at construction.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class RegisterFinishClickListener implements View.OnClickListener {

    final RegisterNextActivity activity;

    RegisterFinishClickListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
