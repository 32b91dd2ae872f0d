/*
 * On confirm, finishes the float activities through AppManager, then shows the logged-in state on
 * the fragment held by the TrialUserCallback passed in.
 */
package com.tech.hope.lottery.minecallbacks;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.widget.CommonCustomDialog;

class TrialConfirmListener implements CommonCustomDialog.ConfirmListener {
    final TrialUserCallback callback;

    TrialConfirmListener(TrialUserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirm() {
        AppManager.getInstance().finishFloatActivities();
        callback.fragment.showLoggedIn();
    }
}
