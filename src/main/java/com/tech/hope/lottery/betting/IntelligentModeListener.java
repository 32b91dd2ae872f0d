/*
 * Switches BettingAppendDialog between the plan-input layout and the generated plan list, and sets
 * the confirm button text to match.
 */
package com.tech.hope.lottery.betting;

import android.view.View;
import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class IntelligentModeListener implements RadioGroup.OnCheckedChangeListener {
    final BettingAppendDialog owner;
    IntelligentModeListener(BettingAppendDialog owner){
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.dialog_append_intelligent_list:
                // When validation fails, the list option stays checked but the layouts and the
                // button text are left unchanged.
                if(!owner.checkIntelligentInputs())
                    return;
                owner.planLayout.setVisibility(View.GONE);
                owner.planListLayout.setVisibility(View.VISIBLE);

                // Depending on isAmountNotGreater for the entered issue and currentIssue, the plan
                // is either fetched again with fetchIssueAndPlan or built locally and shown at
                // once.
                if(owner.isAmountNotGreater(owner.issueText.getText().toString(), owner.currentIssue))
                    owner.fetchIssueAndPlan(false, false, false);
                else{
                    owner.buildIntelligentPlan();
                    owner.refreshIntelligentList();
                }
                //设置提交按钮文字
                owner.sureButton.setText("确定生成追号");
                break;

            case R.id.dialog_append_intelligent_plan:
                owner.planListLayout.setVisibility(View.GONE);
                owner.planLayout.setVisibility(View.VISIBLE);
                owner.sureButton.setText("生成追号");
                break;
        }
    }
}
