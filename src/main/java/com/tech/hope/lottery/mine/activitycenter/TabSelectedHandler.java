/*
 * Handles a tap on a prize-record tab: it moves the indicator, maps the tab position to the
 * fragment's prizeType filter and reloads from the first page.
 */
package com.tech.hope.lottery.mine.activitycenter;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class TabSelectedHandler implements HorionzalViewFlowLine.OnTabClickListener {
    final PrizeRecordingFragment fragment;
    TabSelectedHandler(PrizeRecordingFragment context) {
        fragment = context;
    }

    @Override
    public void onTabClick(List<String> tabs, int position) {
        Logger.verbose(fragment.tag, "选中了: " + fragment.tabTitles[position] + ", 第" + position + "个");
        // The indicator moves from the old activityType, so activityType must change only after
        // this call.
        fragment.flowLayout.moveIndicator(fragment.activityType, position, tabs.size());
        fragment.activityType = position;
        // Position 0 clears the filter, 1 sends "1" and 2 sends "3"; other positions keep the
        // previous prizeType.
        if (position == 0) {
            fragment.prizeType = "";
        } else if (position == 1) {
            fragment.prizeType = "1";
        } else if (position == 2) {
            fragment.prizeType = "3";
        }
        // pageIndex 0 makes PrizeRecordingCallback clear the list instead of appending.
        fragment.pageIndex = 0;
        //取消上次的请求
        OkHttpManager.getDefault().cancel(fragment);
        //显示等待UI
        fragment.showLoading();
        //获取数据
        fragment.loadData();
    }
}
