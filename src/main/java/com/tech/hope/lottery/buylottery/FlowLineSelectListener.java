/*
 * Reacts to a tap in the flow-line tab bar. It moves the indicator from the old index to the new
 * one, makes the new index current, and rebuilds the adapter from the timer manager's lottery map
 * passed through SerializeUtils.deepCopy.
 */
package com.tech.hope.lottery.buylottery;

import com.tech.hope.bean.BuylotteryInfo;
import com.tech.hope.widget.HorionzalViewFlowLine;

import app.lottery.timer.LotteryTimerManager;
import app.util.Logger;
import app.util.SerializeUtils;

import java.util.HashMap;
import java.util.List;

class FlowLineSelectListener implements HorionzalViewFlowLine.OnTabClickListener {

    final BuyLotteryFragment fragment;

    FlowLineSelectListener(BuyLotteryFragment fragment) {
        this.fragment = fragment;
    }

    // 流式布局改变标签回调
    @Override
    public void onTabClick(List<String> tabTexts, int index) {
        Logger.verbose("BuyLotteryFragment", "选中了: " + fragment.types.get(index) + ", 第" + index + "个");
        // moveIndicator needs the old currentIndex, so it runs before that index is overwritten.
        fragment.tabLayout.moveIndicator(fragment.currentIndex, index, tabTexts.size());
        fragment.currentIndex = index;

        // getLotteryInfoMap must return a HashMap, or this cast throws ClassCastException.
        HashMap<String, BuylotteryInfo> lotteryInfos = (HashMap<String, BuylotteryInfo>) LotteryTimerManager.getInstance().getLotteryInfoMap();
        fragment.lotteryInfos = SerializeUtils.deepCopy(lotteryInfos);
        fragment.resetAdapter();
    }

}
