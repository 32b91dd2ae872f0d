/*
 * Fills the amount field simpleEdit with 100 and puts the cursor after it; the 3 passed to
 * setSelection equals the text length and must change with it.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 快捷金额100点击事件
 *
 */
class QuickBet100ClickListener implements View.OnClickListener {
    final BettingActivity activity;

    QuickBet100ClickListener(BettingActivity click) {
        this.activity = click;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View v) {
        activity.simpleEdit.setText("100");
        activity.simpleEdit.setSelection(3);
    }
}
