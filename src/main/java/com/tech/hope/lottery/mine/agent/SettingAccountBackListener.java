/*
 * Closes SettingAccountActivity on click by calling finish on the activity passed to the
 * constructor.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class SettingAccountBackListener implements View.OnClickListener {

    final SettingAccountActivity activity;

    SettingAccountBackListener(SettingAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
