package com.tech.hope.lottery.buylottery;

import android.widget.CompoundButton;

/**
 * Forwards the checkbox state to cpFragment as the grid/list mode.
 */
class GridModeListener implements CompoundButton.OnCheckedChangeListener {

    final LotteryLobbyFragment fragment;

    GridModeListener(LotteryLobbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.cpFragment.setGridMode(isChecked);
    }
}
