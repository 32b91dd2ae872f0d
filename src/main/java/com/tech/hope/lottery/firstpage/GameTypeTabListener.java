/*
 * Drives a GameTypeView's tabs by reading and writing that view's fields directly: selectedIndex
 * follows the selected tab's tag, and titleView remembers the last highlighted title. TabLayout
 * reports the old tab as unselected before the new one as selected, so titleView still points at
 * the previous title when onTabSelected resets it. The last entry of gameTypes is a "more" tab
 * that only calls moreListener.
 */
package com.tech.hope.lottery.firstpage;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

class GameTypeTabListener implements TabLayout.OnTabSelectedListener {

    final GameTypeView gameTypeView;

    GameTypeTabListener(GameTypeView gameTypeView) {
        this.gameTypeView = gameTypeView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tag of -1, or no gameTypes yet, means there is nothing to show.
        gameTypeView.selectedIndex = (Integer) tab.getTag();
        if (gameTypeView.selectedIndex == -1 || gameTypeView.gameTypes == null) {
            return;
        }
        // 最后一个tab为"更多"
        if (gameTypeView.selectedIndex == gameTypeView.gameTypes.size() - 1) {
            // Example: with five game types, index 4 is "more", so selecting it calls onMoreClick
            // with the current gameType and leaves highlighting and content unchanged.
            if (gameTypeView.moreListener != null) {
                gameTypeView.moreListener.onMoreClick(gameTypeView.gameType);
            }
        } else {
            if (tab.getCustomView() != null) {
                TextView titleView = tab.getCustomView().findViewById(R.id.item_firstpage_game_name);
                titleView.setBackgroundResource(R.drawable.solid_cd3c29_corner9_shape);
                titleView.setTextColor(Color.WHITE);
            }
            if (gameTypeView.titleView != null) {
                gameTypeView.titleView.setBackgroundResource(R.drawable.solid_ffffff_corner10_shape);
                gameTypeView.titleView.setTextColor(gameTypeView.getResources().getColor(R.color.color_666666));
            }
            // A null entry leaves the previously bound games shown.
            if (gameTypeView.gameTypes.get(gameTypeView.selectedIndex) != null)
                gameTypeView.scrollView.bindData(gameTypeView.gameType, gameTypeView.gameTypes.get(gameTypeView.selectedIndex).getGame());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getCustomView() == null || gameTypeView.gameTypes == null) {
            return;
        }
        // selectedIndex still holds the old tab here, so leaving "more" keeps titleView on the
        // last real tab; going A, then more, then B resets A when B is highlighted.
        if (gameTypeView.selectedIndex != gameTypeView.gameTypes.size() - 1)
            gameTypeView.titleView = tab.getCustomView().findViewById(R.id.item_firstpage_game_name);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping "more" again reopens it; reselecting any other tab does nothing.
        if (gameTypeView.selectedIndex == gameTypeView.gameTypes.size() - 1) {
            if (gameTypeView.moreListener != null) {
                gameTypeView.moreListener.onMoreClick(gameTypeView.gameType);
            }
        }
    }

}
