/*
 * Passes the bets confirmed in the six-mark betting dialog to the panel's betListener, and does
 * nothing when no listener is set.
 */
package com.tech.hope.lottery.buylottery.helper;

import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.lottery.betting.LhcBettingDialog;

import java.util.ArrayList;

class BettingContentNotifier implements LhcBettingDialog.BettingConfirmListener {
    final CustomPanelLayoutForLHC panel;

    BettingContentNotifier(CustomPanelLayoutForLHC panelLayoutforLhc) {
        this.panel = panelLayoutforLhc;
    }

    @Override
    public void onConfirm(ArrayList<BuylotteryBettingContent> arrayList) {
        // The listener is read when confirm fires, so a listener set after the dialog opened still
        // receives the list.
        if (this.panel.betListener != null) {
            this.panel.betListener.onBetContents(arrayList);
        }
    }
}
