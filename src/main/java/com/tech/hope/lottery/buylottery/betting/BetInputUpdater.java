/*
 * Runnable that BuyLotteryJsCallback posts to the UI thread when pageCode is not "1"; it turns the
 * script's result string into the activity's bet count, total and panel values. Null, empty, "0"
 * and "undefined" results reset everything to zero. For a play whose code passes isLhcBetCode, the
 * result is a '|'-separated list of selections. For any other play, the result is parsed as a
 * plain integer count.
 */
package com.tech.hope.lottery.buylottery.betting;

import app.util.NumberUtils;

import com.tech.hope.lottery.buylottery.helper.LotteryBetUtils;

/**
 * 目的：六合彩和北京28的js位置的不同方式的输入——状态的更新
 */

class BetInputUpdater implements Runnable {
    final String input;
    final BuyLotteryJsCallback outer;

    BetInputUpdater(BuyLotteryJsCallback buyLotteryJsCallback, String result) {
        this.outer = buyLotteryJsCallback;
        this.input = result;
    }

    @Override
    public void run() {
        // All four values mean no selection: officialCount becomes 0, the total is cleared, and
        // the panel shows "0.00" when both a helper and lhcPlay exist.
        if (this.input == null || this.input.equals("") || this.input.equals("0") || this.input.equals("undefined")) {
            this.outer.activity.officialCount = 0;
            this.outer.activity.showEmptyTotal();
            if (!(this.outer.activity.numberPickHelper == null || this.outer.activity.lhcPlay == null)) {
                this.outer.activity.numberPickHelper.setPanelValue(this.outer.activity.lhcPlay.getType(), "0.00");
            }
        } else if (this.outer.activity.numberPickHelper == null || this.outer.activity.lhcPlay == null) {
        } else {
            if (LotteryBetUtils.isLhcBetCode(this.outer.activity.lhcPlay.getPlayCode())) {
                // Each '|' piece is one selection, so the piece count becomes officialCount; for
                // example "x:5|y:5" gives 2 selections.
                String[] split = this.input.split("\\|");
                // Types "3" and "4" also show an amount from calcTotalAmount, using the text after
                // the first ':' in the first piece (the "5" above) and the first odds entry's
                // per-rebate, formatted with formatThreeDecimals.
                if (this.outer.activity.lhcPlay.getType().equals("3") || this.outer.activity.lhcPlay.getType().equals("4")) {
                    this.outer.activity.numberPickHelper.setPanelValue(this.outer.activity.lhcPlay.getType(), NumberUtils.formatThreeDecimals(LotteryBetUtils.calcTotalAmount(split[0].split(":")[1], this.outer.activity.lhcPlay.getOdds().get(0).getPerRebate())));
                }
                this.outer.activity.numberPickHelper.setPanelNumbers(split);
                this.outer.activity.officialCount = split.length;
                BuyLotteryActivity buyLotteryActivity = this.outer.activity;
                // The total passed on is parseUnitPrice(officialUnitPrice) times the count; a unit
                // price of 2 with 3 selections gives a total of 6.
                buyLotteryActivity.updateTotal(this.outer.activity.officialCount, String.valueOf(BuyLotteryActivity.parseUnitPrice(buyLotteryActivity.officialUnitPrice) * this.outer.activity.officialCount));
                return;
            }
            // Other plays report the bet count itself, as a decimal integer string.
            this.outer.activity.officialCount = Integer.parseInt(this.input);
            BuyLotteryActivity buyLotteryActivity2 = this.outer.activity;
            buyLotteryActivity2.updateTotal(this.outer.activity.officialCount, String.valueOf(BuyLotteryActivity.parseUnitPrice(buyLotteryActivity2.officialUnitPrice) * this.outer.activity.officialCount));
        }
    }
}
