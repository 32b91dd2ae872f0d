/*
 * Reacts to a tab tap in ActivityListFragment: it moves the tab indicator, turns the tab position
 * into the activity type sent to the server, and reloads from the first page with loading shown.
 */
package com.tech.hope.lottery.mine.activitycenter;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class FilterSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final ActivityListFragment fragment;

    FilterSelectListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(List<String> tabTitles, int index) {
        String selected = fragment.tabNames[index];
        Logger.verbose("ActivityApplyForFragment", "选中了: " + selected + ", 第" + index + "个");

        // The indicator moves from the previously selected tab, so this must run before
        // activityType is overwritten.
        fragment.flowLayout.moveIndicator(fragment.activityType, index, tabTitles.size());
        fragment.activityType = index;
        // Map the tab position to the activity type sent to the server
        if (index == 0) {
            // Positions 1 and 2 are swapped, so position 1 sends type 2 and position 2 sends type
            // 1; an index above 4 keeps the previous type.
            fragment.selectedType = 0;
        } else if (index == 1) {
            fragment.selectedType = 2;
        } else if (index == 2) {
            fragment.selectedType = 1;
        } else if (index == 3) {
            fragment.selectedType = 3;
        } else if (index == 4) {
            fragment.selectedType = 4;
        }

        fragment.pageIndex = 0;
        // Cancels pending requests tagged with this listener before the new load starts.
        OkHttpManager.getDefault().cancel(this);
        fragment.showLoading();

        fragment.loadData();
    }
}
