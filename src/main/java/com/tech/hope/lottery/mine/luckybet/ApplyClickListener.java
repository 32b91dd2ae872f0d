/*
 * Click handler for a row's status button. At click time it looks up the bet at the captured
 * position in the activity's current bets list. It then passes that bet's activity id, bet number
 * and type to applyForReward.
 */
package com.tech.hope.lottery.mine.luckybet;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final LuckyBetActivity.LuckyBetAdapter adapter;
    final int position;
    ApplyClickListener(final LuckyBetActivity.LuckyBetAdapter ad,final int pos){adapter = ad;position=pos;}
    @Override
    public void onClick(View v) {
        adapter.activity.applyForReward(adapter.activity.bets.get(position).getActivityId(), adapter.activity.bets.get(position).getBetNumber(), adapter.activity.bets.get(position).getBetType());
    }
}
