/*
 * Receives an odds result for a position fixed at construction and posts it through runOnUiThread,
 * so that OddsFetchRunnable changes the activity's fields on the UI thread.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.lottery.buylottery.helper.LotteryWebHelper;

/**
 * 赔率获取结果回调
 */
class OddsResultCallback implements LotteryWebHelper.ResultListener {
    final BettingActivity activity;
    final int position;

    OddsResultCallback(BettingActivity context, int position) {
        this.activity = context;
        this.position = position;
    }

    @Override
    public void onResult(final String result) {
        activity.runOnUiThread(new OddsFetchRunnable(this, result));
    }
}
