/*
 * Passes the game type of a "more" click to the fragment's hostCallback.switchTab, ignoring it
 * when hostCallback or the type is null.
 */
package com.tech.hope.lottery.firstpage;

class GameTypeMoreListener implements GameTypeView.OnMoreClickListener{
    final FirstPageFragment fragment;

    GameTypeMoreListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(String gameType) {
        if (fragment.hostCallback != null && gameType != null) {
            fragment.hostCallback.switchTab(gameType);
        }
    }
}
