/*
 * When a different lottery is picked from the popup, the owner's activity is replaced by a fresh
 * BuyLotteryActivity for that id.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.content.Intent;

import com.tech.hope.lottery.betting.LotterySelectPopup;

/**
 * 目的：彩种切换回调-重启彩种活动界面
 */

class ActivityRestartCallback implements LotterySelectPopup.OnLotterySelectedListener {
    final LotteryDropDownListener owner;

    ActivityRestartCallback(LotteryDropDownListener lotteryDropDownListener) {
        this.owner = lotteryDropDownListener;
    }

    @Override
    public void onLotterySelected(String lotteryId, String name) {
        Intent intent = new Intent(owner.context, BuyLotteryActivity.class);
        intent.putExtra("lottery_id", lotteryId);
        // finish() runs before startActivity so the old screen leaves the back stack, and the new
        // screen learns its lottery only through the lottery_id extra.
        owner.context.finish();
        owner.context.startActivity(intent);
    }
}
