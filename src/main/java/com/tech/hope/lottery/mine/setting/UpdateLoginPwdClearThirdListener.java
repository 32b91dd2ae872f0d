/*
 * Clears UpdateLoginPwdActivity's confirm-password field on click, reaching it through the
 * activity's package-visible confirmPwdInput.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class UpdateLoginPwdClearThirdListener implements View.OnClickListener {
    final UpdateLoginPwdActivity activity;

    UpdateLoginPwdClearThirdListener(UpdateLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPwdInput.setText("");
    }
}
