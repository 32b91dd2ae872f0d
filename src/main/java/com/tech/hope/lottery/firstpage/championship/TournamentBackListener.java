/*
 * Back button handler for TournamentDetailActivity: a click finishes the activity.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.view.View;

class TournamentBackListener implements View.OnClickListener {

    final TournamentDetailActivity activity;

    TournamentBackListener(TournamentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
