/*
 * Switches the trend type: it stores the tapped position, redraws the grid so the highlight moves
 * at once, and reloads the trend with that position as num.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;
import android.widget.AdapterView;

/**
 * 走势图转型监听器
 */
class TrendItemClickListener implements AdapterView.OnItemClickListener {
    final TrendActivity activity;

    TrendItemClickListener(TrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View convertView, int pos, long id) {
        activity.selectedIndex = pos;
        activity.typeAdapter.notifyDataSetChanged();
        // A null lotteryId only moves the highlight.
        if (activity.lotteryId != null) {
            activity.loadTrend(activity.lotteryId, activity.selectedIndex);
        }
    }
}
