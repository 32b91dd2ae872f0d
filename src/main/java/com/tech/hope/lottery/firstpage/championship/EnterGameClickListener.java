/*
 * Handles a click on the tournament detail screen that opens the game web view for
 * activity.matchId. A logged-out user is sent to LoginActivity instead, and a user of type 3 gets
 * Constants.trialNoPermissionMsg.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.buylottery.game.GameWebViewActivity;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class EnterGameClickListener implements View.OnClickListener {

    final TournamentDetailActivity activity;

    EnterGameClickListener(TournamentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (AppPreferences.getInstance().isLoggedIn()) {
            // A user of type 3 gets only a short toast, and no screen is started.
            if (AppPreferences.getInstance().getUserType() == 3) {
                Toast.makeText(activity, Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
            } else {

                // If matchId is still null, a logged-in user's click does nothing.
                if (activity.matchId != null) {
                    Intent intent = new Intent(activity, GameWebViewActivity.class);
                    // The id goes out under the extra key game_id.
                    intent.putExtra("game_id", activity.matchId);
                    activity.startActivity(intent);
                }

            }
        } else {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
    }
}
