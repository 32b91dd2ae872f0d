/*
 * Click handler that finishes the check-more screen, first setting result code 67 when that
 * activity's refreshNeeded flag is set.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;

class CheckMoreCloseClickListener implements View.OnClickListener {
	final LevelOrTaskCheckMoreActivity activity;

	CheckMoreCloseClickListener(LevelOrTaskCheckMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.refreshNeeded){
			// With request code 21, MemberLevelActivity answers 67 by reloading user info and the
			// task list.
			activity.setResult(67, new Intent(activity, MemberLevelActivity.class));
		}
		activity.finish();
	}
}
