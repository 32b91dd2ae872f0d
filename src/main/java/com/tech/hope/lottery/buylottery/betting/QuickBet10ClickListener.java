/*
 * Fills simpleEdit with 10 and puts the cursor at its end; the 2 passed to setSelection matches
 * the text length, and a larger index would throw.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 快捷金额10点击事件
 *
 */
class QuickBet10ClickListener implements View.OnClickListener {
    final BettingActivity activity;

    QuickBet10ClickListener(BettingActivity context) {
        this.activity = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        activity.simpleEdit.setText("10");
        activity.simpleEdit.setSelection(2);
    }
}
