/*
 * Settings row handler that opens AccountAndSafeActivity, unless the user manager reports user
 * type 3; in that case it shows Constants.trialNoPermissionMsg in a short toast and returns
 * without opening anything.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

/**
 * 帐户设置
 */
class AccountClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AccountClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(View paramView) {
        if (this.activity.userManager.getUserType() == 3) {
            Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.startActivity(new Intent(this.activity, AccountAndSafeActivity.class));
    }
}
