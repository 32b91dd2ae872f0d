/*
 * Handles taps on RankingFragment's tab strip. It moves the indicator, records the new selectedTab
 * and points the shared adapter at that tab's list. It depends on the lists filled by
 * RankingResponseCallback, and it creates the adapter if the tap comes before one exists.
 */
package com.tech.hope.lottery.trend;

import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class RankingSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final RankingFragment fragment;

    RankingSelectListener(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(List<String> tabs, int position) {
        Logger.verbose("RankingFragment", "选中了: " + fragment.tabTitles[position] + ", 第" + position + "个");
        // This must run before selectedTab is overwritten, because the indicator moves from the
        // old index to the new one.
        fragment.scrollView.moveIndicator(fragment.selectedTab, position, tabs.size());
        fragment.selectedTab = position;
        if (position == 0) {
            // An empty or not-yet-loaded list leaves the current rows on screen. Positions other
            // than 0 and 1 only move the indicator.
            if (fragment.consecutiveRanking != null && fragment.consecutiveRanking.size() > 0) {
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new RankingAdapter(fragment.consecutiveRanking);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.setItems(fragment.consecutiveRanking);
                }
            }
        } else if (position == 1) {
            if (fragment.cumulativeRanking != null && fragment.cumulativeRanking.size() > 0) {
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new RankingAdapter(fragment.cumulativeRanking);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.setItems(fragment.cumulativeRanking);
                }
            }
        }
    }
}
