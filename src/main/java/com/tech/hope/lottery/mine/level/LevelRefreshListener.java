/*
 * On a pull-to-refresh gesture, method b reloads the user info and then the list for the current
 * tab: the salary list on tab 0 or the task list on tab 1. It then calls the host's postRefresh.
 * Method a does nothing.
 */
package com.tech.hope.lottery.mine.level;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LevelRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final MemberLevelActivity activity;

    LevelRefreshListener(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {

        activity.loadUserInfo();

        if (activity.tabIndex == 0) {
            activity.loadSalaryList();
        } else if (activity.tabIndex == 1) {
            activity.loadTaskList();
        }

        activity.postRefresh();
    }

    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {

    }
}
