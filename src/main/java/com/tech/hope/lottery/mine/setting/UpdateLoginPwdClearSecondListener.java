/*
 * Clears UpdateLoginPwdActivity's new-password field on click, reaching it through the activity's
 * package-visible newPwdInput.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class UpdateLoginPwdClearSecondListener implements View.OnClickListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdClearSecondListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.newPwdInput.setText("");
    }
}
