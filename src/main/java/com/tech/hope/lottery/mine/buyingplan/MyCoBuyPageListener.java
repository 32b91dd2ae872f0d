/*
 * Mirrors pager swipes in MyCoBuyActivity's tabs: settling on page 0 or 1 checks the matching
 * radio button and colors that side's indicator while clearing the other. It is the counterpart of
 * MyCoBuyCheckedListener.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.tech.jingcai.lottery.R;

class MyCoBuyPageListener implements ViewPager.OnPageChangeListener {
    final MyCoBuyActivity activity;

    MyCoBuyPageListener(MyCoBuyActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is ignored; only the settled page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 are ignored, leaving the tabs as they were.
        switch (position) {
            case 0://我发起的
                activity.tabGroup.check(R.id.activity_my_cobuy_create);
                activity.leftIcon.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_font2));
                activity.rightIcon.setBackground(null);
                break;
            case 1://我投的
                activity.tabGroup.check(R.id.activity_my_cobuy_participate);
                activity.leftIcon.setBackground(null);
                activity.rightIcon.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_font2));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
