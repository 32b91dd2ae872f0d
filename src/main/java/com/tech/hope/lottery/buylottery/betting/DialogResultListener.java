/*
 * Answer from a two-button dialog: only choice 1 closes the activity, and any other choice leaves
 * it open.
 */
package com.tech.hope.lottery.buylottery.betting;

import com.tech.hope.widget.TwoButtonDialog;

/**
 * 目的：设置对话框回调接口实现
 */

class DialogResultListener implements TwoButtonDialog.ChoiceListener {
    final BuyLotteryActivity activity;

    DialogResultListener(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 1) {
            this.activity.finish();
        }
    }
}
