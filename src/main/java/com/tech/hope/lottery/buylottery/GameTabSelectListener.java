/*
 * Applies a click on the tab strip: it moves the indicator, records the new selectedIndex and
 * smooth-scrolls the list to the matching company row.
 */
package com.tech.hope.lottery.buylottery;

import app.util.Logger;

import com.tech.hope.widget.HorionzalViewFlowLine;

import java.util.List;

class GameTabSelectListener implements HorionzalViewFlowLine.OnTabClickListener {
    final GameListFragment fragment;

    GameTabSelectListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(List<String> list, int index) {
        if (fragment.tabNames != null && fragment.tabNames.size() > 0) {
            Logger.verbose("GameLobbyFragment", "选中了: " + fragment.tabNames.get(index) + ", 第" + index + "个");
            // 更新自定义view滚动条
            fragment.tabFlowLine.moveIndicator(fragment.selectedIndex, index, list.size());
            fragment.selectedIndex = index;
            //滚动游戏列表
            if (fragment.selectedIndex > 1) {
                fragment.smoothScroller.setTargetPosition(fragment.selectedIndex - 1);
            } else {
                fragment.smoothScroller.setTargetPosition(0);
            }
            fragment.layoutManager.startSmoothScroll(fragment.smoothScroller);
        }
    }
}
