/*
 * Switches the member level screen to the level prize tab. It sets tabIndex to 0, moves the tab
 * marker, and highlights the prize tab label while dimming the task tab label. It then fetches the
 * prize list the first time, or redisplays the one already held.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

import com.tech.jingcai.lottery.R;

/**
 * 等级奖励的选项卡监听器
 */
class MemberLevelTabClickListener implements View.OnClickListener {

    final MemberLevelActivity activity;

    MemberLevelTabClickListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabIndex = 0;
        if (activity.levelMarker != null) {
            activity.levelMarker.moveTo(0);
        }
        activity.levelPrizeText.setTextColor(activity.getResources().getColor(R.color.color_d5bb4c));
        activity.taskPrizeText.setTextColor(activity.getResources().getColor(R.color.color_222222));
        // A null prizeList means no prize reply has been parsed yet, so a network load is made;
        // otherwise refreshList reuses the data already held.
        if (activity.prizeList == null) {
            activity.loadSalaryList();
        } else {
            activity.refreshList();
        }
    }
}
