/*
 * Switches ActivityCenterActivity to its prize tab, setting filterRequested first. It runs when
 * the activity list calls onEmpty for a row whose getCount is 1.
 */
package com.tech.hope.lottery.mine.activitycenter;

import com.tech.jingcai.lottery.R;

class PrizeTabSwitcher implements ActivityListFragment.OnEmptyListener {

    final ActivityCenterActivity activity;

    PrizeTabSwitcher(ActivityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        activity.filterRequested = true;
        activity.tabGroup.check(R.id.mine_activity_center_prize);
        activity.showTab(1);
    }
}
