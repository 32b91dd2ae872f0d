/*
 * Handles a tap on a tab in the strip once tags is loaded. The indicator moves from the old
 * selectedTab to the tapped position before the new selection is stored. Page is then reset to 0
 * and the list reloads with loading shown, so LuckyBetListCallback replaces bets instead of
 * appending to it.
 */
package com.tech.hope.lottery.mine.luckybet;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class TagSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final LuckyBetActivity activity;
    TagSelectListener(final LuckyBetActivity activity) {this.activity = activity;}
    @Override
    public void onTabClick(List<String> tabs, int position) {
        if (activity.tags != null && activity.tags.size() > 0) {
            Logger.verbose("LuckyBetActivity", "选中了: " + activity.tags.get(position) + ", 第" + position + "个");
            activity.tabFlowLine.moveIndicator(activity.selectedTab, position, tabs.size());
            activity.selectedTab = position;
            activity.page = 0;
            OkHttpManager.getDefault().cancel(this);
            activity.showLoading();
            activity.requestData();
        }
    }
}
