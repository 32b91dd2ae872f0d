/*
 * Handles a single confirmed bet from BettingDialog for the play held in sscPlay. The bet is
 * appended to currentBets, and randomPicker is set up from the play's number rows and random rule.
 * BettingActivity then opens with the full list and request code 15, like the other confirm
 * callbacks.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;
import android.os.Bundle;

import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.lottery.betting.BettingDialog;

/**
 * 目的：弹出投注确认框确认回调接口
 */

class SscBettingCallback implements BettingDialog.BetConfirmListener {
    final BuyLotteryActivity activity;

    SscBettingCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onConfirm(BuylotteryBettingContent buylotteryBettingContent) {
        // Both a bet list and a resolved sscPlay are required; otherwise the confirmed bet is
        // dropped.
        if (this.activity.currentBets != null && this.activity.sscPlay != null) {
            this.activity.currentBets.add(buylotteryBettingContent);
            if (this.activity.randomPicker != null) {
                this.activity.randomPicker.paramsForSSC(this.activity.sscPlay.getNumberRows(), this.activity.sscPlay.getRandomRule());
            }
            Intent intent = new Intent(this.activity, BettingActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("lottery_id", this.activity.lotteryId);
            intent.putExtra("current_mode", this.activity.playMode);
            intent.putExtra("play_id", this.activity.sscPlay.getMethodId());
            // play_name takes playMethodName, the group-and-play name built when the play was
            // resolved, not the subgroup title shown on screen.
            intent.putExtra("play_name", this.activity.playMethodName);
            intent.putExtra("odds_multiple", this.activity.sscPlay.getOddsMultiple());
            intent.putExtra("betting_list", this.activity.currentBets);
            intent.putExtra("random", this.activity.randomPicker);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 15);
        }
    }
}
