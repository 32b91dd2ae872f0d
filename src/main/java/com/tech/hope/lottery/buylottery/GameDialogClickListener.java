package com.tech.hope.lottery.buylottery;

import android.view.View;

import com.tech.hope.lottery.buylottery.game.SearchGameDialog;

/**
 * Opens a SearchGameDialog on click, only while the fragment is attached.
 */
class GameDialogClickListener implements View.OnClickListener {

    final LotteryLobbyFragment fragment;

    GameDialogClickListener(LotteryLobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {//搜索
        if (fragment.getActivity() != null) {
            new SearchGameDialog(fragment.getActivity()).show();
        }
    }
}
