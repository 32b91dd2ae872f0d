/*
 * Switches the append record status filter when a tab is tapped: it moves the indicator, stores
 * the tab and its status code on the activity, then reloads from page 0.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class AppendRecordingTabListener implements HorionzalViewFlowLine.OnTabClickListener {
    final AppendRecordingActivity activity;

    AppendRecordingTabListener(AppendRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(List<String> tabs, int index) {
        Logger.verbose("AppendRecordingActivity", "选中了: " + activity.statusNames[index] + ", 第" + index + "个");
        // moveIndicator reads the old selectedTab, so it must run before selectedTab is
        // overwritten.
        activity.tabFlowLine.moveIndicator(activity.selectedTab, index, tabs.size());
        activity.selectedTab = index;

        // Tab 0 sends no filter; tabs 1 to 4 map to status codes 1, 0, 2 and 3, the same codes
        // AppendRecordingCallback turns into labels. A higher index keeps the previous filter.
        if (index == 0) {
            activity.statusFilter = "";

        } else if (index == 1) {
            activity.statusFilter = "1";

        } else if (index == 2) {
            activity.statusFilter = "0";

        } else if (index == 3) {
            activity.statusFilter = "2";

        } else if (index == 4) {
            activity.statusFilter = "3";
        }

        // Resetting page to 0 makes the callback replace the list instead of appending to it.
        activity.page = 0;
        // Pending requests registered with the activity are cancelled before the new request is
        // sent.
        OkHttpManager.getDefault().cancel(this.activity);
        activity.showLoading();
        activity.requestData();
    }
}
