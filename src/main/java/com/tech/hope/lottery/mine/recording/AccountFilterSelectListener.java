/*
 * Reacts to a choice in the group filter popup by switching AccountRecordingActivity to that
 * group's first page, and restores the arrow image when the popup closes.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.OkHttpManager;

import com.tech.jingcai.lottery.R;
import com.tech.hope.lottery.commen.TitleMorePopup;

class AccountFilterSelectListener implements TitleMorePopup.TitleMoreListener {
    /**
     * Holds the click listener that created this listener, so activity.activity reaches the
     * AccountRecordingActivity.
     */
    final AccountFilterClickListener activity;

    AccountFilterSelectListener(AccountFilterClickListener activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index) {
        // The indicator moves from the old selectedTab, so this call must come before selectedTab
        // is overwritten.
        this.activity.activity.tabFlowLine.moveIndicator(this.activity.activity.selectedTab, index, this.activity.activity.groupNames.size());
        this.activity.activity.selectedTab = index;
        this.activity.activity.page = 0;
        OkHttpManager.getDefault().cancel(this.activity.activity);
        this.activity.activity.showLoading();
        this.activity.activity.requestData();
    }

    @Override
    public void onDismissed() {
        this.activity.activity.moreView.setBackgroundResource(R.drawable.commen_arrow_close);
    }
}
