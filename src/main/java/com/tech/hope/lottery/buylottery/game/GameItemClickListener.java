/*
 * Opens the tapped game in GameWebViewActivity, passing its company and game ids, once it has
 * checked that the user is logged in and is not user type 3. Logged-out users go to LoginActivity
 * instead.
 */
package com.tech.hope.lottery.buylottery.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final FirmAllGamesActivity activity;

    GameItemClickListener(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            // User type 3 gets the trial no-permission toast and cannot open any game.
            if (AppPreferences.getInstance().getUserType() == 3) {
                Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
                return;
            }

            // Nothing happens when the list has not loaded yet or the entry at this position is
            // null.
            if (activity.games == null || activity.games.get(position) == null) {
                return;
            }
            int currPos = position;
            Intent wvIntent = new Intent(activity, GameWebViewActivity.class);
            // The firm id comes from the game entry, not from this page's intent; because it is
            // non-null there, GameWebViewActivity builds its firm play URL.
            wvIntent.putExtra("firm_id", activity.games.get(currPos).getCompany_id());
            wvIntent.putExtra("game_id", activity.games.get(currPos).getId());
            activity.startActivity(wvIntent);

        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
