/*
 * Submits a new child account from SettingAccountActivity only after validateInput returns true;
 * otherwise the click does nothing here.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class SettingAccountSubmitListener implements View.OnClickListener {

    final SettingAccountActivity activity;

    SettingAccountSubmitListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.addChildAccount();
        }
    }
}
