/*
 * Switches ReportActivity between the personal and team report tabs and records the choice in
 * selectedIndex (0 or 1), which both report callbacks check before drawing.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

class ReportTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final ReportActivity activity;
	
	ReportTabCheckListener(ReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.agent_report_personal:
				activity.selectedIndex = 0;
				// Cached data is shown at once; otherwise the view is cleared and the matching
				// request starts. Any other checked id changes nothing.
				if (activity.reportData != null) {
					activity.fillReportData();
				} else {
					activity.clearReportData();
					activity.loadSubordinateHistory();
				}
				break;
			case R.id.agent_report_team:
				activity.selectedIndex = 1;
				if (activity.compareReportData != null) {
					activity.fillCompareReportData();
				} else {
					activity.clearReportData();
					activity.loadSubordinateDetail();
				}
				break;
		}
	}
	
}
