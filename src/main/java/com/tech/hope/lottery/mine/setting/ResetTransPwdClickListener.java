/*
 * Checks the stored pay flag before a trade password reset. The value "0" shows a notice dialog
 * saying no trade password is set; any other value opens the verification screen with type
 * "reset_transpwd". The flag is read from AppPreferences, not from a user info object.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.widget.CommonCustomDialog;

/**
 * 重置交易密码的点击侦听器
 */
class ResetTransPwdClickListener implements View.OnClickListener {

    final SecurityKitActivity activity;

    ResetTransPwdClickListener(SecurityKitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppPreferences.getInstance().getPay().equals("0")) {
            CommonCustomDialog dialog = new CommonCustomDialog(activity, "未设置交易密码,无需重置", "好的", -1);
            dialog.show();
        } else {
            Intent intent = new Intent(activity, VerifySecurityActivity.class);
            intent.putExtra("type", "reset_transpwd");
            activity.startActivity(intent);
        }
    }
}
