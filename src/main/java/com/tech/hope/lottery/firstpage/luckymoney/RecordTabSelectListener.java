/*
 * On a tab click, moves the indicator from the old tab to the new one and maps the position to a
 * status filter. It then resets to page 0, cancels requests tagged with this listener, shows
 * loading and requests data.
 */
package com.tech.hope.lottery.firstpage.luckymoney;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

/**
 * 记录tab选择监听器
 */
class RecordTabSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
	final LuckyMoneyRecordActivity activity;

	RecordTabSelectListener(LuckyMoneyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabClick(List<String> tab, int position) {
		Logger.verbose("LuckyMoneyRecordActivity", "选中了: " + activity.filterTypes[position] + ", 第" + position + "个");
		// selectedTab still holds the previous position here, so it must be read before the next
		// line overwrites it.
		activity.tabFlowLine.moveIndicator(activity.selectedTab, position, tab.size());
		activity.selectedTab = position;

		// Positions 0 to 5 map to "", 1, 2, 3, 4 and 6, e.g. tab 5 filters 6; any other position
		// keeps the previous filter.
		if (position == 0) {
			activity.statusFilter = "";
		} else if (position == 1) {
			activity.statusFilter = "1";
		} else if (position == 2) {
			activity.statusFilter = "2";
		} else if (position == 3) {
			activity.statusFilter = "3";
		} else if (position == 4) {
			activity.statusFilter = "4";
		} else if (position == 5) {
			activity.statusFilter = "6";
		}

		activity.page = 0;
		OkHttpManager.getDefault().cancel(RecordTabSelectListener.this);

		// 显示加载动画,请求数据
		activity.showLoading();
		activity.requestData();
	}

}
