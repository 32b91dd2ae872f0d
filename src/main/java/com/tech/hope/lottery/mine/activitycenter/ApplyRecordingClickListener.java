/*
 * Gives one button two roles, depending on which tab is checked in ActivityCenterActivity.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.content.Intent;
import android.view.View;

import com.tech.jingcai.lottery.R;

class ApplyRecordingClickListener implements View.OnClickListener {

    final ActivityCenterActivity activity;
    ApplyRecordingClickListener(ActivityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // On the apply tab it opens the records list. On any other tab it shows filterFragment's
        // filter, and it does nothing if that fragment does not exist yet.
        if (activity.tabGroup.getCheckedRadioButtonId() == R.id.mine_activity_center_apply) {
            activity.startActivity(new Intent(activity, ApplyRecordingActivity.class));
        } else {
            if (activity.filterFragment != null) {
                activity.filterFragment.showFilter();
            }
        }
    }
}
