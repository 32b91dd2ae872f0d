/*
 * Opens the trade password editor only when the user has a trade password; a pay value of "0" from
 * userInfo shows a short toast instead. getPay must not return null, since equals is called on its
 * result.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 跳转编辑交易密码界面的点击侦听器
 */
class TradePwdClickListener implements View.OnClickListener {

    final AccountAndSafeActivity activity;

    TradePwdClickListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.userInfo.getPay().equals("0")) {
            Toast.makeText(activity, "未设置交易密码,无需修改", Toast.LENGTH_SHORT).show();
        } else {
            activity.startActivity(new Intent(activity, EditTranslationPwdActivity.class));
        }
    }
}
