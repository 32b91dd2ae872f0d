/*
 * Reacts to the pull view's two callbacks. a loads the next page if one remains, and b resets to
 * page 1 and reloads balance, games and logo. Both post the delayed refresh completion.
 */
package com.tech.hope.lottery.buylottery.game;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GameListRefreshListener implements PullToRefreshBase.c_2<ScrollView> {
    final FirmAllGamesActivity activity;

    GameListRefreshListener(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        // With pageIndex 3 and totalPages 3 nothing is requested, but the refresh state is still
        // ended after the delay.
        if (activity.pageIndex < activity.totalPages) {
            ++activity.pageIndex;
            activity.loadGames(false);
        }
        activity.showLoadingDelayed();
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting to 1 makes GameListCallback replace the list rather than append to it.
        activity.pageIndex = 1;
        activity.loadBalance();
        activity.loadGames(false);
        activity.loadFirmLogo();
        activity.showLoadingDelayed();
    }
}
