/*
 * Fills simpleEdit with 500 and puts the cursor after the last digit; the 3 passed to setSelection
 * equals the length of "500" and must follow it.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 快捷金额500点击事件
 *
 */
class QuickBet500ClickListener implements View.OnClickListener {
    final BettingActivity activity;

    QuickBet500ClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        activity.simpleEdit.setText("500");
        activity.simpleEdit.setSelection(3);
    }
}
