/*
 * Routes a tap on the security item by user type and security state. User type 3 only gets a toast
 * with the no-permission message. Other users go to SecurityKitActivity when security is already
 * set, and to SettingSecurityActivity when it is not.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

/**
 * 密保信息编辑侦听器
 */
class SecurityClickListener implements View.OnClickListener {

    final AccountAndSafeActivity activity;

    SecurityClickListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.userInfo.getUserType() == 3) {
            Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
        } else {
            // 已设置密保时进入密保工具界面，否则进入设置密保界面
            if (activity.userInfo.isSetSecurity()) {
                activity.startActivity(new Intent(activity, SecurityKitActivity.class));
            } else {
                activity.startActivity(new Intent(activity, SettingSecurityActivity.class));
            }
        }
    }
}
