/*
 * Responds to a tap in the horizontal tab strip by moving the indicator and switching
 * OpenLotteryFragment to the tapped lottery group.
 */
package com.tech.hope.lottery.openlottery;

import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class FlowLineSelectListener implements HorionzalViewFlowLine.OnTabClickListener {

    final OpenLotteryFragment fragment;

    FlowLineSelectListener(OpenLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(List<String> arr, int index) {

        Logger.verbose("OpenLotteryFragment", "选中了: " + fragment.lotteryTypes.get(index) + ", 第" + index + "个");

        // moveIndicator needs the old index, so selectedIndex is overwritten only afterwards;
        // going from tab 0 to tab 3 of 5 passes (0, 3, 5).
        fragment.scrollView.moveIndicator(fragment.selectedIndex, index, arr.size());
        fragment.selectedIndex = index;
        // updateAdapter then rebuilds the list from the newly selected group.
        fragment.updateAdapter();
    }
}
