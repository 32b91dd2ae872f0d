/*
 * Close handler for UpdateLoginPwdActivity. A click finishes the activity, and whatever was typed
 * into its password fields goes with it.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class UpdateLoginPwdCloseListener implements View.OnClickListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdCloseListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
