/*
 * Handles taps on the trend type grid. It records the position as the fragment's selectedType,
 * redraws the grid so the highlight moves, and reloads the chart for that type.
 */
package com.tech.hope.lottery.openlottery.trend;

import android.view.View;
import android.widget.AdapterView;

class TypeClickListener implements AdapterView.OnItemClickListener {
     final TrendFragment fragment;

     TypeClickListener(TrendFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before notifyDataSetChanged because getView compares each position with
        // selectedType.
        fragment.selectedType = position;
        fragment.typeAdapter.notifyDataSetChanged();
        // With no lottery id only the highlight changes.
        if (fragment.lotteryId != null) {
            fragment.loadTrend(fragment.lotteryId, fragment.selectedType);
        }
    }
}
