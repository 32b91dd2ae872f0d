/*
 * Click handler on the reset-password screen. Whatever view is clicked, it asks the AppManager
 * singleton to finish its tab activities.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class ResetPasswordHelpListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    ResetPasswordHelpListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishTabActivities();
    }
}
