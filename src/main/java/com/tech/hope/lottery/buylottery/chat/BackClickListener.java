/*
 * Handles the top-bar back button of GamePlayListActivity by finishing only that activity, which
 * leaves earlier screens on the back stack.
 */
package com.tech.hope.lottery.buylottery.chat;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final GamePlayListActivity activity;

    BackClickListener(GamePlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
