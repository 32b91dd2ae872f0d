/*
 * Handles BettingAppendDialog's confirm button according to betMode. Intelligent mode validates
 * inputs, then either submits the intelligent bet or switches planGroup to its list option; same
 * and double modes submit sameItems or doubleItems. A submission needs the chosen issue to equal
 * currentIssue; otherwise a confirm dialog offers to start from the latest issue and nothing is
 * sent.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

import com.tech.jingcai.lottery.R;

class AppendClickListener implements View.OnClickListener {
    final BettingAppendDialog owner;
    AppendClickListener(BettingAppendDialog owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {

        if (owner.betMode == BettingAppendDialog.BetMode.INTELLIGENT) {
            if(!owner.checkIntelligentInputs())
                return;
            //智能追号
            //列表追号
            if (owner.listRadio.isChecked()) {

                if(!owner.issue.equals(owner.currentIssue)){//不是第一期
                    owner.showConfirmDialog("第" + owner.issue + "期投注时间已过,是否从最新一期开始追号投注?");
                    return;
                }
                owner.showLoadingDialog();
                owner.submitIntelligentBet();
            } else{//生成追号计划
                // Checking the list option fires planGroup's checked-change callback instead of
                // submitting anything.
                owner.planGroup.check(R.id.dialog_append_intelligent_list);
            }
        } else {

            // The text is set before the issue check, so it changes even when the confirm dialog
            // halts the submission.
            owner.sureButton.setText("确定追号投注");
            if(!owner.issue.equals(owner.currentIssue)){//不是第一期
                owner.showConfirmDialog("第" + owner.issue + "期投注时间已过,是否从最新一期开始追号投注?");
                return;
            }
            owner.showLoadingDialog();
            //同倍或翻倍追号,直接提交
            if(owner.betMode == BettingAppendDialog.BetMode.SAME)
                owner.submitFollowBet(owner.sameItems);
            else if(owner.betMode == BettingAppendDialog.BetMode.DOUBLE)
                owner.submitFollowBet(owner.doubleItems);
        }
    }
}
