/*
 * Clears UpdateLoginPwdActivity's old-password field on click, reaching it through the activity's
 * package-visible oldPwdInput.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class UpdateLoginPwdClearFirstListener implements View.OnClickListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdClearFirstListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.oldPwdInput.setText("");
    }
}
