/*
 * Maps tab clicks on the betting-record screen to two views: label "0" selects tab 0, and any
 * other label selects tab 1 and passes that label to appendFragment.applyGroup.
 */
package com.tech.hope.lottery.mine.recording;

import com.tech.hope.lottery.commen.BaseTabLayout;

class TabSelectListener implements BaseTabLayout.TabClickListener {

    final BettingRecordingActivity activity;

    TabSelectListener(BettingRecordingActivity activity) {this.activity = activity;}

    @Override
    public void onTabClick(String label) {
        if(label.equals("0")) {
            activity.filterTab = 0;
            activity.switchTab(0);
        }else {
            activity.filterTab = 1;
            activity.switchTab(1);
            activity.appendFragment.applyGroup(label);
        }
    }
}
