/*
 * Forwards the bet content list from the LHC custom panel to the owner's listener as
 * onContentChanged, and drops it when no listener is set.
 */
package com.tech.hope.lottery.buylottery.helper;

import com.tech.hope.bean.BuylotteryBettingContent;

import java.util.ArrayList;

class PanelBettingListener implements CustomPanelLayoutForLHC.BetListener {
    final BuylotteryListHelper owner;

    PanelBettingListener(BuylotteryListHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onBetContents(ArrayList<BuylotteryBettingContent> betItems) {
        if (owner.listener != null) {
            owner.listener.onContentChanged(betItems);
        }
    }
}
