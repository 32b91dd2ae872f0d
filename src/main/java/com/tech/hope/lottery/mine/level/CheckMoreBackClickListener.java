/*
 * Click handler that finishes the check-more screen, first setting result code 74 when that
 * activity's refreshNeeded flag is set.
 */
package com.tech.hope.lottery.mine.level;

import android.content.Intent;
import android.view.View;

class CheckMoreBackClickListener implements View.OnClickListener {
	final LevelOrTaskCheckMoreActivity activity;

	CheckMoreBackClickListener(LevelOrTaskCheckMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if(activity.refreshNeeded){
			// With request code 21, MemberLevelActivity answers 74 by reloading user info and the
			// salary list.
			activity.setResult(74, new Intent(activity, MemberLevelActivity.class));
		}
		activity.finish();
	}
}
