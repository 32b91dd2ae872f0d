/*
 * Adds one randomly generated bet per tap, priced by the unit amount in simpleEdit. The bean gets
 * a count of 1, the play name, the numeric method id, and the activity's odds and odds multiple.
 * It is then appended through the adapter, the list scrolls to the end and the totals are
 * refreshed.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.bean.BuylotteryBettingContent;

import java.util.ArrayList;

class SingleBetClickListener implements View.OnClickListener {
    final BettingActivity activity;

    SingleBetClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String t = activity.simpleEdit.getText().toString();
        // An empty amount returns early with a toast, so nothing is generated or inserted.
        if (t.equals("")) {
            Toast.makeText(activity, "请选择单注金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.bettingList != null) {
            // Only index 0 is read, so a non-empty result from generateRandomNumbers(1) is enough.
            ArrayList<String> numList = activity.generateRandomNumbers(1);
            if (numList != null && numList.size() > 0) {
                BuylotteryBettingContent bean = new BuylotteryBettingContent();
                bean.setBetAmount(t);
                bean.setPlayName(activity.playName);
                bean.setBetContent(numList.get(0));
                bean.setUintPrice(t);
                bean.setBetCount(1);
                // playId must be numeric text, or Integer.parseInt throws before the bean is
                // inserted.
                bean.setMethodId(Integer.parseInt(activity.playId));
                bean.setRateUser(0);
                bean.setUnit("1");
                // Odds are copied only when the activity holds a non-empty value, which leaves the
                // bean's own value otherwise. The odds multiple below is copied unconditionally.
                if (activity.odds != null && !activity.odds.equals("")) {
                    bean.setOdds(activity.odds);
                }
                bean.setOddsMultiple(activity.oddsMultiple);
                activity.adapter.insertItem(activity.bettingList.size(), bean);
                // The scroll and the total update follow the insert, so the new row is brought
                // into view and counted.
                activity.recyclerView.smoothScrollToPosition(activity.bettingList.size());
                activity.updateTotals();
            }
        }
    }
}
