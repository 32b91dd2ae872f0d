/*
 * Back button handling: a null or empty currentBets list closes the activity at once, while any
 * pending bet goes through confirmExit instead.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

/**
 * 目的：返回按钮点击监听
 */

class BackClickListener implements View.OnClickListener {
    final BuyLotteryActivity activity;

    BackClickListener(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentBets == null || this.activity.currentBets.size() <= 0) {
            this.activity.finish();
        } else {
            this.activity.confirmExit();
        }
    }
}
