package com.tech.hope.lottery.buylottery.betting;

class AmountUpdater implements Runnable {
    final BuyLotteryJsCallback watcher;

    AmountUpdater(BuyLotteryJsCallback buyLotteryJsCallback) {
        this.watcher = buyLotteryJsCallback;
    }

    @Override
    public void run() {
        // Recomputes the official-mode total as unit price times count. For example, "10" and 3
        // bets give 30. A cleared field prices each bet at 2, as AmountTextWatcher does.
        this.watcher.activity.updateTotal(this.watcher.activity.officialCount, String.valueOf(BuyLotteryActivity.parseUnitPrice(this.watcher.activity.officialUnitPrice) * this.watcher.activity.officialCount));
    }
}
