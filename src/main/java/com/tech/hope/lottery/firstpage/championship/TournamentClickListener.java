/*
 * Opens TournamentDetailActivity for the tapped tournament, passing its id under the "id" extra
 * that the detail screen reads in onCreate.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TournamentClickListener implements AdapterView.OnItemClickListener {
    final ChampionshipActivity activity;

    TournamentClickListener(ChampionshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps are ignored while matches is null or empty; otherwise the tap position indexes
        // matches directly.
        if (activity.matches != null && activity.matches.size() > 0) {
            Intent intent = new Intent(activity, TournamentDetailActivity.class);
            intent.putExtra("id", activity.matches.get(i).getId());
            activity.startActivity(intent);
        }
    }
}
