/*
 * Handles a click on the tournament detail screen that opens WinnersListActivity for the current
 * activity.matchId.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.content.Intent;
import android.view.View;

class WinnersClickListener implements View.OnClickListener {


    final TournamentDetailActivity activity;

    WinnersClickListener(TournamentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null matchId makes the click do nothing. Otherwise the id goes out under the extra key
        // id.
        if (activity.matchId != null) {
            Intent intent = new Intent(activity, WinnersListActivity.class);
            intent.putExtra("id", activity.matchId);
            activity.startActivity(intent);
        }
    }
}
