/*
 * Keeps the fragment's game-type tabs and gameTypeView in step: selecting a tab stores its tag in
 * fragment.retryCount, shows that group's list and colours a custom title with color_font2;
 * unselecting restores color_222222.
 */
package com.tech.hope.lottery.firstpage;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.jingcai.lottery.R;

class GameTypeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final FirstPageFragment fragment;
    GameTypeTabSelectedListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag must be the Integer set by GameListCallback; unboxing a null tag throws.
        fragment.retryCount = (int) tab.getTag();
        if (fragment.gameTypes != null && fragment.gameTypes.get(fragment.retryCount) != null) {
            fragment.gameTypeView.setData(fragment.gameTypes.get(fragment.retryCount).getGroup_id(), fragment.gameTypes.get(fragment.retryCount).getList());
        }
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(fragment.getResources().getColor(R.color.color_font2));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only tabs with a custom view have a tv_title to recolour, which in GameListCallback is
        // just the first tab.
        if (tab == null) return;
        if (tab.getCustomView() == null) return;
        ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(fragment.getResources().getColor(R.color.color_222222));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
