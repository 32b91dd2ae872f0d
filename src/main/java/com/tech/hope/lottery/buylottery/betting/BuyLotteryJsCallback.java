/*
 * Receives results from BuylotteryListHelper's betting script and routes them into the activity's
 * state. Count updates reach the screen through runOnUiThread: AmountUpdater handles pageCode "1",
 * and BetInputUpdater handles every other page. A finished bet list is appended to the shared
 * currentBets list and sent to BettingActivity together with the current play's details.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;
import android.os.Bundle;

import app.util.Logger;

import com.tech.hope.bean.BuylotteryBettingContent;
import com.tech.hope.lottery.buylottery.helper.BuylotteryListHelper;

import java.util.ArrayList;

/**
 * 目的：计算结果回调实现
 */

class BuyLotteryJsCallback implements BuylotteryListHelper.BettingListener {
    final BuyLotteryActivity activity;

    BuyLotteryJsCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onBet(String result, String content) {
        Logger.verbose(this.activity.TAG, "官方模式的js返回结果: " + result);
        // For pageCode "1", the count and content are stored before posting, so AmountUpdater
        // reads the new values; an empty result means zero bets.
        if (this.activity.pageCode.equals("1")) {
            this.activity.officialCount = result.equals("") ? 0 : Integer.parseInt(result);
            this.activity.betContent = content;
            this.activity.runOnUiThread(new AmountUpdater(this));
            return;
        }
        this.activity.runOnUiThread(new BetInputUpdater(this, result));
    }

    @Override
    public void onReset() {
        // A reset only recomputes the selection count from the activity's own state.
        this.activity.updateSelectionCount();
    }

    @Override
    public void onContentChanged(ArrayList<BuylotteryBettingContent> arrayList) {
        Logger.verbose(this.activity.TAG, "六合彩或北京28注单设定有" + arrayList.size() + "条");
        // currentBets, lotteryTitle and lhcPlay must all be set; otherwise the new bets are
        // dropped and no screen opens.
        if (this.activity.currentBets != null && this.activity.lotteryTitle != null && this.activity.lhcPlay != null) {
            this.activity.currentBets.addAll(arrayList);
            // randomPicker, when present, is set up from lhcPlay's odds, random data and type, and
            // then travels in the random extra.
            if (this.activity.randomPicker != null) {
                this.activity.randomPicker.paramsForLHCOrBJ28(this.activity.lhcPlay.getOdds(), this.activity.lhcPlay.getRandom(), this.activity.lhcPlay.getType());
            }
            Intent intent = new Intent(this.activity, BettingActivity.class);
            Bundle bundle = new Bundle();
            intent.putExtra("lottery_id", this.activity.lotteryId);
            intent.putExtra("current_mode", this.activity.playMode);
            intent.putExtra("play_id", this.activity.lhcPlay.getId());
            intent.putExtra("play_name", this.activity.playMethodName);
            intent.putExtra("odds_multiple", this.activity.lhcPlay.getOddsMultiple());
            intent.putExtra("betting_list", this.activity.currentBets);
            intent.putExtra("random", this.activity.randomPicker);
            intent.putExtra("betCountFun", this.activity.lhcPlay.getBetCountFun());
            intent.putExtra("play_code", this.activity.lhcPlay.getPlayCode());
            intent.putExtras(bundle);
            // Request code 15 lets the activity recognise this result; the classic and ssc confirm
            // callbacks use the same code.
            this.activity.startActivityForResult(intent, 15);
        }
    }
}
