/*
 * Handles a tap on LotteryTrendFragment's tab strip: it moves the indicator, stores the tapped
 * index, reads the mode number before the colon of that records entry, and gives the adapter
 * numberList with mode -1 for the two sum modes, labelList for dragon/tiger, or trendRows
 * otherwise.
 */
package com.tech.hope.lottery.trend;

import com.tech.hope.widget.HorionzalViewFlowLine;

import app.util.Logger;

import java.util.List;

class TrendItemSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final LotteryTrendFragment trendHost;

    TrendItemSelectListener(LotteryTrendFragment trendHost) {
        this.trendHost = trendHost;
    }

    @Override
    public void onTabClick(List<String> trendList, int position) {
        //启动scrollview 滚动动画 效果
        Logger.verbose("TrendFragment","选中了: " + this.trendHost.records.get(position) + ", 第" + position + "个");
        // moveIndicator must receive the previous currentMode before the next line overwrites it.
        trendHost.flowLine.moveIndicator(trendHost.currentMode, position, trendList.size());
        trendHost.currentMode = position;
        int currentMode = Integer.parseInt(trendHost.records.get(trendHost.currentMode).split(":")[0]);
        if(currentMode == trendHost.MODE_SUM || currentMode == trendHost.MODE_RESERVED) {//和值 和 冠亚和
            // With no sum rows, the adapter keeps showing the previous tab's rows.
            if (trendHost.numberList != null && trendHost.numberList.size() > 0) {
                trendHost.adapter.updateData(-1, trendHost.numberList);
            }
        } else if(currentMode == trendHost.MODE_DRAGON_TIGER) {//龙虎
            trendHost.adapter.updateData(currentMode, trendHost.labelList);
        } else {//走势图
            trendHost.adapter.updateData(currentMode, trendHost.trendRows);
        }
    }
}
