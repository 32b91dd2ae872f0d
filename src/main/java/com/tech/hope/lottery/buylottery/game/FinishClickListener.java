/*
 * Closes the given FirmAllGamesActivity when the view it is attached to, the top bar's left
 * button, is clicked.
 */
package com.tech.hope.lottery.buylottery.game;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final FirmAllGamesActivity activity;

    FinishClickListener(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
