/*
 * Switches the member level screen to tab index 1. It moves the marker, gives the task label the
 * highlight colour and resets the prize label, then loads the task list on the first visit or just
 * refreshes the shown list once taskList is cached.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

import com.tech.jingcai.lottery.R;

class MemberTabClickListener implements View.OnClickListener {

    final MemberLevelActivity activity;

    MemberTabClickListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.tabIndex = 1;

        if (activity.levelMarker != null) {
            activity.levelMarker.moveTo(1);
        }

        activity.levelPrizeText.setTextColor(activity.getResources().getColor(R.color.color_222222));
        activity.taskPrizeText.setTextColor(activity.getResources().getColor(R.color.color_d5bb4c));

        if (activity.taskList == null) {
            activity.loadTaskList();
        } else {
            activity.refreshList();
        }
    }
}
