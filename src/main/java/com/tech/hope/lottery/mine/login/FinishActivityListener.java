/*
 * Closes the held FindPasswordActivity by calling its finish method whenever the attached view is
 * clicked.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final FindPasswordActivity activity;

    FinishActivityListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
