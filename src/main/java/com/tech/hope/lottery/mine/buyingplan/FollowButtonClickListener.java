/*
 * Handles the follow button of BuyPlanFollowActivity, whose action is fixed by the tab index given
 * at construction. Tab 1 quits the plan at once; any other index opens FollowSettingDialog, built
 * with isCreator, and its submitted settings reach activity.applyFollow through
 * ConfirmResultForwarder.
 */
package com.tech.hope.lottery.mine.buyingplan;

import android.view.View;

/**
 * 申请跟单点击事件
 */
class FollowButtonClickListener implements View.OnClickListener {
    
    final BuyPlanFollowActivity activity;
    final int tabIndex;
    final boolean isCreator;

    FollowButtonClickListener(BuyPlanFollowActivity activity, int tabIndex, boolean isCreator) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.isCreator = isCreator;
    }

    @Override
    public void onClick(View v) {
        if (tabIndex == 1) {
            activity.quitPlan();
        } else {
            FollowSettingDialog followSettingDialog = new FollowSettingDialog(activity, isCreator);
            followSettingDialog.setSubmitListener(new ConfirmResultForwarder(this));
            followSettingDialog.show();
        }
    }
}
