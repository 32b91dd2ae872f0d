/*
 * Handles confirmation from LhcBettingDialog for the play held in currentPlay. The confirmed bets
 * are appended to the activity's shared currentBets list, and randomPicker is set up from the
 * play's odds list. BettingActivity then opens with the lottery, mode, play and full list, using
 * request code 15.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.lottery.betting.LhcBettingDialog;

import java.util.ArrayList;

/**
 * 目的：弹出投注确认框确认回调接口-传统模式
 */

class ClassicBettingCallback implements LhcBettingDialog.BettingConfirmListener {
    final BuyLotteryActivity activity;

    ClassicBettingCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onConfirm(ArrayList<BuylotteryBettingContent> arrayList) {
        Logger.verbose(this.activity.TAG, this.activity.lotteryTitle + "传统模式注单设定有" + arrayList.size() + "条");
        // Both the bet list and a current play are required; if either is null, the confirmed bets
        // are discarded.
        if (this.activity.currentBets != null && this.activity.currentPlay != null) {
            this.activity.currentBets.addAll(arrayList);
            if (this.activity.randomPicker != null) {
                this.activity.randomPicker.paramsForClassic(this.activity.currentPlay.getOddsList());
            }
            Intent intent = new Intent(this.activity, BettingActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("lottery_id", this.activity.lotteryId);
            intent.putExtra("current_mode", this.activity.playMode);
            intent.putExtra("play_id", this.activity.currentPlay.getMethodId());
            intent.putExtra("play_name", this.activity.currentPlay.getPlayName());
            intent.putExtra("odds_multiple", this.activity.currentPlay.getOddsMultiple());
            // The whole accumulated list is sent, so earlier pending bets travel with the new
            // ones; no betCountFun or play_code extras are added on this path.
            intent.putExtra("betting_list", this.activity.currentBets);
            intent.putExtra("random", this.activity.randomPicker);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 15);
        }
    }
}
