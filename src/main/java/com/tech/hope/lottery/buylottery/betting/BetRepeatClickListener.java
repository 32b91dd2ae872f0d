/*
 * Handles a tap on BettingActivity's repeat-bet control. When the betting list has entries, it
 * submits at once if the stored period still equals the period on screen. Otherwise it asks the
 * user whether to bet on the newer period.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;
import android.widget.Toast;

class BetRepeatClickListener implements View.OnClickListener {
    final BettingActivity activity;

    BetRepeatClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null list and an empty list are treated alike, and both only show the "choose numbers"
        // toast.
        if (activity.bettingList != null && activity.bettingList.size() > 0) {
            if (activity.period.equals(activity.periodView.getText().toString())) {
                activity.showLoading();
                activity.submitBet();
            } else {
                activity.showConfirmDialog("第" + activity.period + "期投注时间已过,是否投注第" + activity.periodView.getText().toString() + "期？");
            }
        } else {
            Toast.makeText(activity, "请选择投注号码", Toast.LENGTH_SHORT).show();
        }
    }
}
