/*
 * Pull-to-refresh listener for the activity's list. One callback moves the activity's page counter
 * forward and the other resets it to 0. Each then loads tasks (taskTag 1) or salary records
 * (taskTag 2) and runs the activity's LoadingTask.
 */
package com.tech.hope.lottery.mine.level;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 刷新或加载更多的监听器
 */
class LevelListPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final LevelOrTaskCheckMoreActivity activity;

	LevelListPullListener(LevelOrTaskCheckMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		// With page 1 and totalPage 3 the page becomes 2 and a load is made; from page 2 it
		// becomes 3, equals totalPage, and nothing is fetched.
		if (activity.page < activity.totalPage) {
			activity.page++;
			if (activity.page != activity.totalPage) {
				// 加载更多
				if (activity.taskTag == 1) {
					activity.loadAllTasks();
				} else if (activity.taskTag == 2) {
					activity.loadSalaryList();
				}
			}
		}
		activity.new LoadingTask().execute();
	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		// 从第一页刷新
		activity.page = 0;
		if (activity.taskTag == 1) {
			activity.loadAllTasks();
		} else if (activity.taskTag == 2) {
			activity.loadSalaryList();
		}
		activity.new LoadingTask().execute();
	}
}
