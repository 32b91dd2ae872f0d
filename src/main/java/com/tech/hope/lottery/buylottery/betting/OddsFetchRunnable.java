/*
 * Applies an odds result on the UI thread. The raw string becomes odds for the current play code
 * and position, which are stored on the activity and copied to the bet only when the list holds
 * exactly one bet.
 */
package com.tech.hope.lottery.buylottery.betting;

import app.util.Logger;

/**
 * 赔率获取结果回调
 */

class OddsFetchRunnable implements Runnable {
    final String value;
    final OddsResultCallback owner;

    OddsFetchRunnable(OddsResultCallback oddsResultCallback, String result) {
        this.owner = oddsResultCallback;
        this.value = result;
    }

    @Override
    public void run() {
        // Null, empty, "0" and "undefined" are only logged, and the activity's odds are left as
        // they were.
        if (value == null || value.equals("") || value.equals("0") || value.equals("undefined")) {
            Logger.error("BettingActivity", "购物车界面六合彩或北京28JS返回数据不符合选号规则");
            return;
        }
        owner.activity.odds = owner.activity.randomHelper.getOddsForLHCOrBJ28(value,
                owner.activity.playCode, owner.position);
        if (owner.activity.odds != null && owner.activity.bettingList != null
                && owner.activity.bettingList.size() == 1) {
            (owner.activity.bettingList.get(0)).setOdds(owner.activity.odds);
        }
    }
}
