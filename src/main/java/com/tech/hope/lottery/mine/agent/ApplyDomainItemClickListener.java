/*
 * Handles a tap on one row of the year list: stores the row's position on the activity, redraws
 * the list, and shows the matching price.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ApplyDomainItemClickListener implements View.OnClickListener {
    final PostApplyForDomainActivity.YearAdapter adapter;
    final int position;

    ApplyDomainItemClickListener(PostApplyForDomainActivity.YearAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.selectedIndex = position;
        adapter.notifyDataSetChanged();
        if (adapter.activity.prices != null
                && adapter.activity.prices.size() > 0) {
            // prices is read at the tapped row's position, so its order must match the rows; when
            // prices is null or empty the money label keeps its old text.
            adapter.activity.moneyView.setText(adapter.activity.prices
                    .get(position) + " 元");
        }
    }
}
