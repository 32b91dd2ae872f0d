/*
 * Handles status-tab clicks in the betting record list. It moves the flow line's indicator, stores
 * the new tab index and maps that index to the server status code in the fragment. It then
 * restarts paging, cancels the fragment's pending requests, shows loading and reloads, so the list
 * reflects only the new filter.
 */
package com.tech.hope.lottery.mine.recording;

import app.network2.OkHttpManager;
import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

/**
 * 投注记录状态切换监听器
 *
 */
class BettingModeListener implements HorionzalViewFlowLine.OnTabClickListener
{
    final BettingRecordingFragment fragment;

    BettingModeListener(BettingRecordingFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onTabClick(List<String> tabs, int position)
    {
        // The indicator moves from the old selectedType, so this must run before selectedType is
        // overwritten.
        Logger.verbose("BettingLotteryFragment", "选中了: " + fragment.statusNames[position] + ", 第" + position + "个");
        fragment.flowLayout.moveIndicator(fragment.selectedType, position, tabs.size());
        fragment.selectedType = position;
        // Mapping: 0 → "" (no filter), 1 → "1", 2 → "6", 3 → "2", 4 → "3", 5 → "4"; any other
        // position keeps the previous status.
        if (position == 0)
        {
            fragment.status = "";
        }
        else if (position == 1)
        {
            fragment.status = "1";
        }
        else if (position == 2)
        {
            fragment.status = "6";
        }
        else if (position == 3)
        {
            fragment.status = "2";
        }
        else if (position == 4)
        {
            fragment.status = "3";
        }
        else if (position == 5)
        {
            fragment.status = "4";
        }
        // Resetting to page 0 makes the new filter load from the first page.
        fragment.pageIndex = 0;
        // Cancels requests associated with the fragment, so a page for the old filter is not
        // applied after the switch.
        OkHttpManager.getDefault().cancel(fragment);
        fragment.showLoading();
        fragment.loadData();
    }
}
