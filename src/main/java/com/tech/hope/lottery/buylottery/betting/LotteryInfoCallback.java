/*
 * Feeds lottery info updates from a BuyStateListener source into the activity. onBuyResult
 * compares the incoming id with the activity's lotteryId, so results for other lotteries are
 * ignored. onStateChanged(true) rereads the current lottery's info from lotteryManager, and false
 * does nothing.
 */
package com.tech.hope.lottery.buylottery.betting;

import app.listener.BuyStateListener;
import app.util.Logger;

import com.tech.hope.bean.BuylotteryInfo;

/**
 * 目的：彩种信息回调
 */

class LotteryInfoCallback implements BuyStateListener {
    final BuyLotteryActivity activity;

    LotteryInfoCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onBuyResult(String lotteryId, BuylotteryInfo buylotteryInfo) {
        if (lotteryId.equals(this.activity.lotteryId)) {
            Logger.verbose(this.activity.TAG, buylotteryInfo.getTitle() + " 从后台获取到回调数据");
            this.activity.updateLotteryInfo(buylotteryInfo);
        }
    }

    @Override
    public void onStateChanged(boolean changed) {
        if (changed) {
            this.activity.updateLotteryInfo(this.activity.lotteryManager.getLotteryInfo(this.activity.lotteryId));
        }
    }
}
