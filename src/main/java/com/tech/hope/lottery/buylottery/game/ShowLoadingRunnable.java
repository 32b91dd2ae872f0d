/*
 * Ends the pull-to-refresh state of the activity's scroll view when run; it is posted one second
 * after a refresh starts.
 */
package com.tech.hope.lottery.buylottery.game;

class ShowLoadingRunnable implements Runnable {
    final FirmAllGamesActivity activity;

    ShowLoadingRunnable(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullRefreshView.setRefreshComplete(true);
    }
}
