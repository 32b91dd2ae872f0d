/*
 * Adds five randomly generated bets to BettingActivity's list in one tap, each priced at the unit
 * amount typed in simpleEdit. Each bet is built as a one-count BuylotteryBettingContent and
 * inserted through the adapter at the end of the list. After that the list scrolls down and the
 * totals are recomputed once.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;
import android.widget.Toast;

import com.tech.hope.bean.BuylotteryBettingContent;

import java.util.ArrayList;

class FiveBetClickListener implements View.OnClickListener {
    final BettingActivity activity;

    FiveBetClickListener(BettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String t = activity.simpleEdit.getText().toString();
        // A blank amount stops here with a toast, so no bean is ever built with an empty price.
        if (t.equals("")) {
            Toast.makeText(activity, "请选择单注金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.bettingList != null) {
            ArrayList<String> numList = activity.generateRandomNumbers(5);
            if (numList != null && numList.size() > 0) {
                // The loop reads indices 0 to 4, so generateRandomNumbers(5) must return at least
                // five entries. The size check above only rules out an empty or null result.
                for (int i = 0; i < 5; i++) {
                    BuylotteryBettingContent bean = new BuylotteryBettingContent();
                    bean.setBetAmount(t);
                    bean.setPlayName(activity.playName);
                    bean.setBetContent(numList.get(i));
                    // The amount doubles as the unit price, and with a bet count of 1 the total
                    // for each bean equals the typed amount; typing 2 gives five bets of 2 each.
                    bean.setUintPrice(t);
                    bean.setBetCount(1);
                    // playId has to parse as a whole number, or Integer.parseInt throws
                    // NumberFormatException partway through the loop.
                    bean.setMethodId(Integer.parseInt(activity.playId));
                    bean.setRateUser(0);
                    bean.setUnit("1");
                    // Inserting at the current size puts each bean after those already present.
                    // Unlike the single-bet handler, no odds or odds multiple is set here.
                    activity.adapter.insertItem(activity.bettingList.size(), bean);
                }
                // The scroll and the totals update run once, after all five inserts, rather than
                // once for each bean.
                activity.recyclerView.smoothScrollToPosition(activity.bettingList.size());
                activity.updateTotals();
            }
        }
    }
}
