/*
 * Reacts to the same, double and intelligent options of BettingAppendDialog's mode group by
 * switching the visible input view.
 */
package com.tech.hope.lottery.betting;

import android.widget.RadioGroup;
import android.widget.Toast;

import com.tech.jingcai.lottery.R;

class AppendModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final BettingAppendDialog owner;
    AppendModeChangeListener(BettingAppendDialog owner){
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.dialog_betting_append_same:
                owner.showSameView(true);
                break;

            case R.id.dialog_betting_append_double:
                owner.showSameView(false);
                break;

            case R.id.dialog_betting_append_intelligent:
                // Intelligent mode needs exactly one betting content; with any other count the
                // group is put back to the option matching betMode, and a toast explains the
                // limit.
                if(owner.bettingContents.size() == 1)
                    owner.showIntelligentView();
                else {
                    // Re-checking a radio fires this listener again, which then runs the same or
                    // double case.
                    if (owner.betMode == BettingAppendDialog.BetMode.SAME)
                        owner.modeGroup.check(R.id.dialog_betting_append_same);
                    else if (owner.betMode == BettingAppendDialog.BetMode.DOUBLE)
                        owner.modeGroup.check(R.id.dialog_betting_append_double);

                    Toast.makeText(owner.context, "智能追号只能用于单注订单", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
