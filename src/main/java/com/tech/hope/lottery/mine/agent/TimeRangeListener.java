/*
 * Receives the choices made in a FilterDialog, writes them into the NextOrderFragment held by the
 * TimeRangePickerClickListener that opened the dialog, and reloads that fragment's orders from
 * page 0. The arguments are stored in order as written: startTime goes to lotteryId, endTime to
 * allLotteryLabel, lotteryType to beginTime and lotteryName to endTime.
 */
package com.tech.hope.lottery.mine.agent;

import app.util.Constants;
import app.util.Logger;

import com.tech.hope.widget.FilterDialog;

class TimeRangeListener implements FilterDialog.OnFilterListener {

    final TimeRangePickerClickListener fragment;

    TimeRangeListener(TimeRangePickerClickListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilter(int statusIndex, int lotteryTypeIndex, final int timeType, String startTime, String endTime, int timeRangeMode, String lotteryType, String lotteryName, String[] channels) {
        Logger.verbose("NextOrderLotteryFragment", "时间区间: " + Constants.dateRangesExtended[timeRangeMode]);
        fragment.fragment.statusIndex = statusIndex;
        fragment.fragment.lotteryIndex = lotteryTypeIndex;
        fragment.fragment.filterIndex = timeType;
        fragment.fragment.lotteryId = startTime;
        fragment.fragment.allLotteryLabel = endTime;
        fragment.fragment.timeType = timeRangeMode;
        fragment.fragment.beginTime = lotteryType;
        fragment.fragment.endTime = lotteryName;
        // Modes 0 to 3 give day, week, month and three-month, and 4 empties the range. Any other
        // value keeps the previous timeRange.
        switch (fragment.fragment.timeType) {
            case 0:
                fragment.fragment.timeRange = "day";
                break;
            case 1:
                fragment.fragment.timeRange = "week";
                break;
            case 2:
                fragment.fragment.timeRange = "month";
                break;
            case 3:
                fragment.fragment.timeRange = "three-month";
                break;
            case 4:
                fragment.fragment.timeRange = "";
                break;
        }
        // Starts again from the first page so the newly filtered list is loaded from its
        // beginning.
        fragment.fragment.pageIndex = 0;
        fragment.fragment.loadOrders();
    }
}
