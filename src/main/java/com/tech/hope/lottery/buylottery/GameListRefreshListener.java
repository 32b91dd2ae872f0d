/*
 * Set on the refresh layout in GameListFragment.setupRefresh. When b is called, it resets the
 * selected tab to 0 and reloads the game list without the loading dialog.
 */
package com.tech.hope.lottery.buylottery;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.listener.g;

class GameListRefreshListener extends g {
    final GameListFragment fragment;
    GameListRefreshListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(@NonNull j refreshLayout) {
        fragment. selectedIndex = 0;
        fragment.  loadGames(false);
        refreshLayout.a(1000);
    }
}
