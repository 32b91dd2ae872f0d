/*
 * Maps the two radio buttons of ActivityCenterActivity to tab indexes: apply to 0 and prize to 1.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ActivityCenterActivity activity;
    TabCheckedListener(ActivityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, changes nothing.
        if (checkedId == R.id.mine_activity_center_apply) {
            activity.showTab(0);
        } else if (checkedId == R.id.mine_activity_center_prize) {
            activity.showTab(1);
        }
    }
}
