/*
 * On click, refreshes the balance when maxCount equals Constants.invalidId, and otherwise opens
 * the login screen.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;
import android.view.View;

import app.util.Constants;

import com.tech.hope.lottery.mine.login.LoginActivity;

/**
 * 登录点击跳转登录页
 *
 */
class LoginCheckClickListener implements View.OnClickListener {
    final BuyLotteryActivity activity;

    LoginCheckClickListener(BuyLotteryActivity context) {
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (activity.maxCount == Constants.invalidId) {
            activity.refreshBalance();
        } else {
            // 跳转登录界面
            Intent intent = new Intent(activity, LoginActivity.class);
            // Request code 28 tags the result that Android returns to the buying activity's
            // onActivityResult; fromBuy is sent as true in the extras.
            intent.putExtra("fromBuy", true);
            activity.startActivityForResult(intent, 28);
        }
    }
}
