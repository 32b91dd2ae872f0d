/*
 * Runs when the trial-account notice is confirmed. It waits 400 ms, then has AppManager finish its
 * float and regular activity lists, and finally finishes the login activity.
 */
package com.tech.hope.lottery.mine.login;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

class LoginDialogCallback implements CommonCustomDialog.ConfirmListener {

    final LoginResponseCallback owner;

    LoginDialogCallback(LoginResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        AppManager.getInstance().finishFloatActivities();
        AppManager.getInstance().finishActivities();
        // The login activity is reached through the owning response callback.
        owner.activity.finish();
    }
}
