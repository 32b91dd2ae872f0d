/*
 * Routes the ranking button: users who are not logged in go to LoginActivity, logged-in users
 * whose user type is 3 get a short toast of Constants.trialNoPermissionMsg, and every other
 * logged-in user opens MyRankingActivity.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class MyRankingClickListener implements View.OnClickListener {
    final ChampionshipActivity activity;

    MyRankingClickListener(ChampionshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            // The type is checked only after the login check, so a logged-out user never sees the
            // toast.
            if (AppPreferences.getInstance().getUserType() == 3) {
                Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            } else {
                activity.startActivity(new Intent(activity, MyRankingActivity.class));
            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
