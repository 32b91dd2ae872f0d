/*
 * Opens LoginActivity when a logged-out user taps the balance view; for a logged-in user the tap
 * does nothing.
 */
package com.tech.hope.lottery.buylottery.game;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final FirmAllGamesActivity activity;

    LoginClickListener(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppPreferences.getInstance().isLoggedIn()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
