/*
 * Dismisses the captcha dialog it was built with and then calls checkCaptcha on the registration
 * activity.
 */
package com.tech.hope.lottery.mine.login;

import android.support.v7.app.AlertDialog;
import android.view.View;

class CaptchaConfirmListener implements View.OnClickListener {

    final RegisterActivity activity;
    final AlertDialog dialog;

    CaptchaConfirmListener(RegisterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.checkCaptcha();
    }
}
