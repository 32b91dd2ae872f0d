/*
 * Keeps the betting screen's issue label in step with the issue updates that arrive through
 * BuyStateListener.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.bean.BuylotteryInfo;

import app.listener.BuyStateListener;
import app.util.Logger;

/**
 *  奖期回调
 *
 */
class CutoffCallback implements BuyStateListener {
    final BettingActivity activity;

    CutoffCallback(BettingActivity context) {
        this.activity = context;
    }


    /**
     * Updates for other lotteries are ignored, and the incoming lotteryId must be non-null because
     * equals is called on it.
     */
    @Override
    public void onBuyResult(String lotteryId, BuylotteryInfo buylotteryInfo) {
        // 刷新奖期
        if (lotteryId.equals(activity.lotteryId)) {
            Logger.verbose("BettingActivity", activity.title + "从后台获取到回调期数: " + buylotteryInfo.getCutoff());
            activity.periodView.setText(buylotteryInfo.getCutoff());
            if (activity.service != null) {
                // The service gets the text read back from periodView, so the label and the
                // service hold the same issue string.
                activity.service.setCurrentIssue(activity.periodView.getText().toString());
            }
        }
    }

    /**
     * A false argument leaves the label unchanged, while true reads the cutoff straight from
     * infoManager.
     */
    @Override
    public void onStateChanged(boolean reason) {
        // true - 立即获取期数
        if (reason) {
            activity.periodView.setText(activity.infoManager.getCutoff(activity.lotteryId));
        }
    }
}
