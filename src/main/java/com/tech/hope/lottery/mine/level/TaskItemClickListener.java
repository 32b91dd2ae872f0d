/*
 * Opens the details screen in task mode for a tapped row of the check-more activity's
 * levelTaskList. It passes that row under "task_detail" with prizetag 1, which
 * LevelOrTaskDetailsActivity reads as a MemberLevelTaskInfo.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final LevelOrTaskCheckMoreActivity activity;

	TaskItemClickListener(LevelOrTaskCheckMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(activity.levelTaskList != null && activity.levelTaskList.size() > 0) {
			Intent intent = new Intent(activity, LevelOrTaskDetailsActivity.class);
			intent.putExtra("task_detail", (Serializable) activity.levelTaskList.get(position));
			intent.putExtra("prizetag",1);
			activity.startActivity(intent);
		}
	}
}
