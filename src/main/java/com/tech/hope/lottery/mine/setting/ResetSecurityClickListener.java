/*
 * On tap, hides the keyboard before calling AppManager's finishTabActivities, so the keyboard is
 * closed before those screens are finished.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

/**
 * 重置密保界面的点击侦听器
 */
class ResetSecurityClickListener implements View.OnClickListener {

    final ResetSecurityActivity activity;

    ResetSecurityClickListener(ResetSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboard();
        AppManager.getInstance().finishTabActivities();
    }
}
