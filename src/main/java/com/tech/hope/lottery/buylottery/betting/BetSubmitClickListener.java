/*
 * Opens the append-and-confirm dialog for the current betting list, passing the period, total
 * money, lottery id and total-count text as shown on screen. It attaches a BetSuccessRedirect, so
 * a confirmed submission moves on to the success screen. A null or empty list only shows a toast.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.lottery.betting.BettingAppendDialog;

class BetSubmitClickListener implements View.OnClickListener {
    final BettingActivity activity;

    BetSubmitClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.bettingList != null && activity.bettingList.size() > 0) {
            String totalMoney = activity.totalMoneyView.getText().toString();
            String period = activity.periodView.getText().toString();
            BettingActivity betting = activity;
            // The dialog goes into the activity's service field first, so the next two lines set
            // the callback on, and show, this same new instance.
            betting.service = new BettingAppendDialog(betting, betting.bettingList, period, totalMoney, activity.lotteryId, activity.totalView.getText().toString());
            activity.service.setCallback(new BetSuccessRedirect(this));
            activity.service.show();
        } else {
            Toast.makeText(activity, "请选择投注号码", Toast.LENGTH_SHORT).show();
        }
    }
}
