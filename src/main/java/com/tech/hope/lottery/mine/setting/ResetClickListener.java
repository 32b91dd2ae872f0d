/*
 * Click listener that hides the keyboard of a SettingSecurityActivity and then calls its
 * resetForm, in that order.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final SettingSecurityActivity activity;

    ResetClickListener(SettingSecurityActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.hideKeyboard();
        activity.resetForm();
    }
}
