/*
 * Keeps the ViewPager of BuyPlanFollowActivity in step with its radio-button tabs. The detail,
 * participant-list and betting-list buttons map to pages 0, 1 and 2, each switched with smooth
 * scrolling; any other checked id leaves the current page unchanged.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.widget.RadioGroup;

import com.tech.jingcai.lottery.R;

/**
 * 界面选项卡点击监听类
 */
class PlanFollowTabListener implements RadioGroup.OnCheckedChangeListener {
    
    final BuyPlanFollowActivity activity;

    PlanFollowTabListener(BuyPlanFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.buyplay_follow_detail:
                activity.viewPager.setCurrentItem(0, true);
                break;
            case R.id.buyplay_follow_participant_list:
                activity.viewPager.setCurrentItem(1, true);
                break;
            case R.id.buyplay_follow_betting_list:
                activity.viewPager.setCurrentItem(2, true);
                break;
        }
    }
}
