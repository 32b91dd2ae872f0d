/*
 * Submit handler for SettingSecurityActivity: it hides the keyboard first, then calls
 * submitSettings only when validateInputs returns true.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final SettingSecurityActivity activity;

    SubmitClickListener(SettingSecurityActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.hideKeyboard();

        if (activity.validateInputs()) {
            activity.submitSettings();
        }
    }
}
