/*
 * Switches WithdrawRecordingActivity to a tapped status tab: it sets statusFilter from the tab
 * index, restarts at page 0, cancels pending requests and requests the first page with loading
 * shown.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.OkHttpManager;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

import app.util.Logger;

class WithdrawTabSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final WithdrawRecordingActivity activity;

    WithdrawTabSelectListener(WithdrawRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(List<String> tabs, int index) {
        Logger.verbose("WithdrawRecordingActivity1", "选中了: " + this.activity.statusTitles[index] + ", 第" + index + "个");
        // This must run before selectedTab is replaced, since the indicator moves from the old
        // tab.
        this.activity.tabFlowLine.moveIndicator(this.activity.selectedTab, index, tabs.size());
        this.activity.selectedTab = index;
        // Tab 0 clears the filter, and tabs 1, 2 and 3 send "4", "1" and "3"; a higher index keeps
        // the previous statusFilter.
        if (index == 0) {
            this.activity.statusFilter = "";
        } else if (index == 1) {
            this.activity.statusFilter = "4";
        } else if (index == 2) {
            this.activity.statusFilter = "1";
        } else if (index == 3) {
            this.activity.statusFilter = "3";
        }
        this.activity.page = 0;
        OkHttpManager.getDefault().cancel(this.activity);
        this.activity.showLoading();
        this.activity.requestData();
    }
}
