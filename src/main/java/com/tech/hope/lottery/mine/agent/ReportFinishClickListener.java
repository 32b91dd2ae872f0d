/*
 * Closes ReportActivity on click by calling finish on the activity given to the constructor.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ReportFinishClickListener implements View.OnClickListener {
	
	final ReportActivity activity;
	
	ReportFinishClickListener(ReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
