/*
 * Switches AccountRecordingActivity to a tapped group tab: it moves the indicator, resets to page
 * 0, cancels pending requests and shows loading before requesting the new group's first page.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.OkHttpManager;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

import app.util.Logger;

class AccountTabSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final AccountRecordingActivity activity;

    AccountTabSelectListener(AccountRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(List<String> tabs, int index) {
        // Taps before the groups have loaded are ignored.
        if (this.activity.groupNames == null || this.activity.groupNames.size() <= 0) {
            return;
        }
        Logger.verbose("AccountRecordingActivity", "选中了: " + this.activity.groupNames.get(index) + ", 第" + index + "个");
        // This uses the previous selectedTab, so it runs before that field is replaced.
        this.activity.tabFlowLine.moveIndicator(this.activity.selectedTab, index, tabs.size());
        this.activity.selectedTab = index;
        this.activity.page = 0;
        OkHttpManager.getDefault().cancel(this.activity);
        this.activity.showLoading();
        this.activity.requestData();
    }
}
