package com.tech.hope.lottery.mine.buyingplan;

import android.support.v4.view.ViewPager;

import com.tech.jingcai.lottery.R;

/**
 * Keeps the plan tabs in step when the user swipes the pager: pages 0, 1 and 2 check the detail,
 * participant and betting list tabs, the reverse of PlanFollowTabListener.
 */
class FollowPageListener implements ViewPager.OnPageChangeListener {
    final BuyPlanFollowActivity activity;

    FollowPageListener(BuyPlanFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.tabGroup.check(R.id.buyplay_follow_detail);
                break;
            case 1:
                activity.tabGroup.check(R.id.buyplay_follow_participant_list);
                break;
            case 2:
                activity.tabGroup.check(R.id.buyplay_follow_betting_list);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
