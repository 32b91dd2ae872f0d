/*
 * Handles a tap on a game-group row. A logged-out user is sent to LoginActivity. A logged-in user
 * opens GameRoomListActivity for that group.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.mine.login.LoginActivity;

class GamePlayItemClickListener implements AdapterView.OnItemClickListener {
    final GamePlayListActivity activity;

    GamePlayItemClickListener(GamePlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!AppPreferences.getInstance().isLoggedIn()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(activity, GameRoomListActivity.class);
            // The group_id extra carries the row's getName() value, which GameRoomListActivity
            // puts into its room-list URL. Position indexes activity.games, so that list must
            // match the rows the list view shows.
            intent.putExtra("group_id", activity.games.get(position).getName());
            activity.startActivity(intent);
        }
    }
}
