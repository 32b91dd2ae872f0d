/*
 * Applies a pick from the play dropdown. The chosen position becomes selectedPlayIndex and
 * currentPlay, and its name is shown. selectedNumbers is reset to one empty list per odds row, the
 * list is redrawn through updateClassicList, and the total is cleared.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.lottery.betting.PlayOptionPopup;

import java.util.ArrayList;

/**
 * 目的：传统模式玩法下拉选择监听
 */

class TabSelectListener implements PlayOptionPopup.OnPlaySelectedListener {
    final BuyLotteryActivity activity;

    TabSelectListener(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onPlaySelected(int position) {
        // The index is stored even when no plays are loaded, so onPlaysLoaded later picks this
        // position; it must fall within playOptions.
        this.activity.selectedPlayIndex = position;
        if (this.activity.playOptions != null && this.activity.playOptions.size() > 0) {
            this.activity.currentPlay = this.activity.playOptions.get(this.activity.selectedPlayIndex);
            if (this.activity.currentPlay != null) {
                this.activity.playNameText.setText(this.activity.currentPlay.getPlayName());
                if (this.activity.currentPlay.getOddsList() != null && this.activity.currentPlay.getOddsList() != null) {
                    // Clearing first removes keys beyond the new odds count; switching from 5 rows
                    // to 2 leaves only keys 0 and 1.
                    this.activity.selectedNumbers.clear();
                    for (int i2 = 0; i2 < this.activity.currentPlay.getOddsList().size(); i2++) {
                        if (this.activity.selectedNumbers.get(i2) == null) {
                            this.activity.selectedNumbers.put(i2, new ArrayList());
                        } else {
                            ((ArrayList) this.activity.selectedNumbers.get(i2)).clear();
                        }
                    }
                    if (this.activity.numberPickHelper != null) {
                        this.activity.numberPickHelper.updateClassicList(this.activity.currentPlay, this.activity.selectedNumbers);
                    }
                    // The total is cleared only after the new play's lists are in place, so no
                    // amount from the old play remains.
                    this.activity.showEmptyTotal();
                }
            }
        }
    }
}
