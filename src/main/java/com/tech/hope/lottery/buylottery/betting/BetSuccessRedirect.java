/*
 * Runs when the append dialog reports a confirmed bet. It sends the activity's clean broadcast,
 * empties the betting list and opens BuyBettingSuccessActivity with the lottery title and the
 * period on screen as extras.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;

import com.tech.hope.lottery.betting.BettingAppendDialog;

class BetSuccessRedirect implements BettingAppendDialog.AppendCallback {
    final BetSubmitClickListener host;

    BetSuccessRedirect(BetSubmitClickListener host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        host.activity.sendCleanBroadcast();
        // The list is cleared in place rather than replaced, so every holder of this list object
        // sees it empty.
        if (host.activity.bettingList != null) {
            host.activity.bettingList.clear();
        }
        Intent intent = new Intent(host.activity, BuyBettingSuccessActivity.class);
        intent.putExtra("lottery_name", host.activity.title);
        intent.putExtra("period", host.activity.periodView.getText().toString());
        host.activity.startActivity(intent);
    }
}
