package com.tech.hope.lottery.mine.recording;

import android.view.View;

/**
 * Title: GameDetailsBackListener
 */
class GameDetailsBackListener implements View.OnClickListener {
    final GameDetailsActivity activity;

    /**
     * Instantiates a new Game details back listener.
     *
     * @param activity the activity
     */
    GameDetailsBackListener(GameDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the details screen; nothing is passed back to the caller.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
