/*
 * Forwards selection events from a TabLayout to the BaseTabLayout it was built with: a selection
 * goes to notifyTabClick, an unselection to onTabUnselected, and reselecting the current tab does
 * nothing.
 */
package com.tech.hope.lottery.commen;

import android.support.design.widget.TabLayout;

class BaseTabLayoutListener implements TabLayout.OnTabSelectedListener {
    final BaseTabLayout tabLayout;

    BaseTabLayoutListener(BaseTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        tabLayout.notifyTabClick(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tabLayout.onTabUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
