/*
 * Opens AccountDetailsActivity when a row is tapped, but only if bets is loaded and non-empty. The
 * tapped position and id are not passed on, so every row leads to the same screen.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tech.hope.lottery.mine.recording.AccountDetailsActivity;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final LuckyBetActivity activity;
    ListItemClickListener(final LuckyBetActivity activity){this.activity = activity;}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.bets != null && activity.bets.size() > 0) {
            Intent intent = new Intent(activity, AccountDetailsActivity.class);
            activity.startActivity(intent);
        }
    }
}
