/*
 * Handles the two-button prompt. Choice 0 cancels the prompt. Choice 1 calls
 * fetchIssueAndPlan(false, false, true) in INTELLIGENT mode and fetchNextIssue(true) in other
 * modes, without closing the prompt itself. Any other value does nothing.
 */
package com.tech.hope.lottery.betting;

import com.tech.hope.widget.TwoButtonDialog;

class PopupButtonListener implements TwoButtonDialog.ChoiceListener {
    final BettingAppendDialog owner;
    final TwoButtonDialog popup;

    PopupButtonListener(BettingAppendDialog owner, TwoButtonDialog popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void onChoice(int i) {
        if (i != 0) {
            if (i == 1) {
                if (owner.betMode == BettingAppendDialog.BetMode.INTELLIGENT) {
                    this.owner.fetchIssueAndPlan(false, false, true);
                } else {
                    this.owner.fetchNextIssue(true);
                }
            }
        } else {
            this.popup.cancel();
        }

    }
}
