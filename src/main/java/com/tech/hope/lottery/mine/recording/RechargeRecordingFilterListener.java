/*
 * Handles a tap on a recharge-record status tab: moves the indicator, sets the state code sent as
 * the filter, and reloads from page 0.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

/**
 * 充值记录筛选条件监听器
 */
class RechargeRecordingFilterListener implements HorionzalViewFlowLine.OnTabClickListener {
    final RechargeRecordingActivity activity;

    RechargeRecordingFilterListener(RechargeRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(List<String> list, int position) {
        Logger.verbose("RechargeRecordingActivity1", "选中了: " + activity.statusTitles[position] + ", 第" + position + "个");
        activity.tabFlowLine.moveIndicator(activity.selectedTab, position, list.size());
        activity.selectedTab = position;
        // Positions map to state codes, e.g. position 1 sends "2"; position 0 sends an empty
        // filter, and a position above 5 keeps the previous one.
        if (position == 0) {
            // 全部
            activity.statusFilter = "";
        } else if (position == 1) {
            // 成功
            activity.statusFilter = "2";
        } else if (position == 2) {
            // 申请中
            activity.statusFilter = "0";
        } else if (position == 3) {
            // 未通过
            activity.statusFilter = "4";
        } else if (position == 4) {
            // 待确认
            activity.statusFilter = "1";
        } else if (position == 5) {
            // 已取消
            activity.statusFilter = "5";
        }
        activity.page = 0;
        // Cancelling requests tagged with the activity first keeps a reply for the old filter from
        // landing in the refreshed list.
        OkHttpManager.getDefault().cancel(this.activity);
        activity.showLoading();
        activity.requestData();
    }
}
