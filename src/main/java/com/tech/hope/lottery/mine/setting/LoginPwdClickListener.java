/*
 * Click handler that opens UpdateLoginPwdActivity for the current user, or shows
 * Constants.trialNoPermissionMsg as a short toast when the user type is 3.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

class LoginPwdClickListener implements View.OnClickListener {
    final AccountAndSafeActivity activity;

    LoginPwdClickListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This is the same user-type gate the other account-setting click handlers use.
        if (activity.userInfo.getUserType() == 3) {
            Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
        } else {
            //打开登录密码修改页面
            activity.startActivity(new Intent(activity, UpdateLoginPwdActivity.class));
        }
    }
}
