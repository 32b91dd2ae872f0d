/*
 * Handles taps on the detail screen's tab strip. It moves the indicator from the old tab to the
 * new one, records the tab, maps it to the type filter, cancels requests in flight and reloads
 * from page 0.
 */
package com.tech.hope.yeb;

import app.network2.OkHttpManager;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class YueBaoDetailTabListener implements HorionzalViewFlowLine.OnTabClickListener{
	 final YueBaoDetailActivity activity;

	YueBaoDetailTabListener(YueBaoDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTabClick(List<String> titles, int tab) {

		// moveIndicator needs the previous selectedTab, so it must run before that field is
		// overwritten.
		activity.tabFlowLine.moveIndicator(activity.selectedTab, tab, titles.size());
		activity.selectedTab = tab;

		// Tab indexes outside 0–3 leave statusFilter unchanged but still trigger the reload below.
		if (tab == 0) {
			activity.statusFilter = "";
		} else if (tab == 1) {
			activity.statusFilter = "1";
		} else if (tab == 2) {
			activity.statusFilter = "2";
		} else if (tab == 3) {
			activity.statusFilter = "3";
		}
		activity.page = 0;
		// Requests tagged with the activity are cancelled first, so a late reply for the previous
		// tab does not arrive after the new request.
		OkHttpManager.getDefault().cancel(activity);
		activity.showLoading();
		activity.requestData();
	}
}
