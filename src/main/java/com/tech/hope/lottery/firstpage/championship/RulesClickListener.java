/*
 * Handles a click on the rules link on the tournament detail screen. It opens WebViewActivity with
 * the URL held in activity.statusText, which TournamentDetailCallback fills from showurl. While
 * statusText is null, the click requests the details instead.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.content.Intent;
import android.view.View;

import com.tech.hope.lottery.commen.WebViewActivity;

class RulesClickListener implements View.OnClickListener {

    final TournamentDetailActivity activity;

    RulesClickListener(TournamentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // statusText stays null until a successful detail response sets it.
        if (activity.statusText == null) {
            activity.loadData();
        } else {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("title", "规则详情");
            intent.putExtra("url", activity.statusText);
            // The title, url and toolbar_color extras are the keys WebViewActivity is sent here.
            intent.putExtra("toolbar_color", -1);
            activity.startActivity(intent);
        }
    }
}
