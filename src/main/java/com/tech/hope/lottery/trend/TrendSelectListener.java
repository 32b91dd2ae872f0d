/*
 * Handles taps on BuyLotteryTrendFragment's tab strip. It moves the indicator, stores
 * selectedPosition and picks the row list for the tapped mode from the number before the colon in
 * the numberRows entry. It expects fragment.adapter to exist already; TrendResponseCallback
 * creates it once sumRows has data.
 */
package com.tech.hope.lottery.trend;

import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class TrendSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final BuyLotteryTrendFragment fragment;

    TrendSelectListener(BuyLotteryTrendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(List<String> tabs, int position) {
        Logger.verbose("TrendFragment", "选中了: " + fragment.numberRows.get(position) + ", 第" + position + "个");
        // moveIndicator needs the old selectedPosition, so the field is updated only after this
        // call.
        fragment.horizontalFlowLine.moveIndicator(fragment.selectedPosition, position, tabs.size());
        fragment.selectedPosition = position;
        String selectedFilter = fragment.numberRows.get(fragment.selectedPosition);
        // Example: an entry "5:Title" yields key 5. The prefix must be an integer or parseInt
        // throws.
        int selectedKey = Integer.parseInt(selectedFilter.split(":")[0]);
        if (selectedKey == fragment.modeCombo || selectedKey == fragment.modeChampion) {
            if (fragment.dragonTigerRows != null && fragment.dragonTigerRows.size() > 0) {
                // Combo and champion modes share dragonTigerRows and pass -1 as the mode. An empty
                // list leaves the previous rows shown.
                fragment.adapter.setRows(-1, fragment.dragonTigerRows);
            }
        } else if (selectedKey == fragment.modeDragonTiger) {
            fragment.adapter.setRows(selectedKey, fragment.extraRows);
        } else if (selectedKey == fragment.modeName) {	//特色 六合彩数据要求独立加载
            // Name mode needs ballNames. When it is empty this only starts loadHksixData and does
            // not change the rows here.
            if (fragment.ballNames == null || fragment.ballNames.size() == 0) {
                fragment.loadHksixData();	//加载六合彩数据信息
            } else {
                fragment.adapter.setRows(selectedKey, fragment.sumRows);
            }
        } else {
            fragment.adapter.setRows(selectedKey, fragment.sumRows);
        }
    }
}
