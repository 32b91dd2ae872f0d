/*
 * Handles submit for same or double follow-up: hides the keyboard, stops if checkSameInputs fails,
 * and otherwise asks for the next issue through fetchNextIssue(false).
 */
package com.tech.hope.lottery.betting;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BettingAppendDialog owner;
    SubmitClickListener(BettingAppendDialog owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {

        owner.hideKeyboard();
        if (!owner.checkSameInputs())
            return;
        //同倍或翻倍追号，获取当前期号
        owner.fetchNextIssue(false);
    }
}
