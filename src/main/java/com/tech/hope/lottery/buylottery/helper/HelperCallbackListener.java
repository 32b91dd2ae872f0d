/*
 * Passes a result URL from LotteryWebHelper on to the owner's listener, together with the owner's
 * current countNumber, only when a listener is set.
 */
package com.tech.hope.lottery.buylottery.helper;

class HelperCallbackListener implements LotteryWebHelper.ResultListener {
    final BuylotteryListHelper owner;

    HelperCallbackListener(BuylotteryListHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String url) {
        if (owner.listener != null) {
            owner.listener.onBet(url, owner.countNumber);
        }
    }
}
