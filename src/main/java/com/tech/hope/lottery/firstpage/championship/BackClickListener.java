/*
 * Closes the owning ChampionshipActivity when the top bar's left control is clicked, revealing
 * whatever screen lies beneath it.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChampionshipActivity activity;

    BackClickListener(ChampionshipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
