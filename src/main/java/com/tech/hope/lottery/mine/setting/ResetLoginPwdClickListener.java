/*
 * Sends the user to the security verification screen, tagging the intent with type
 * "reset_loginpwd"; unlike the trade password reset listener, it checks nothing first.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 重置登录密码的点击侦听器
 */
class ResetLoginPwdClickListener implements View.OnClickListener {

    final SecurityKitActivity activity;

    ResetLoginPwdClickListener(SecurityKitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, VerifySecurityActivity.class);
        intent.putExtra("type", "reset_loginpwd");
        activity.startActivity(intent);
    }
}
