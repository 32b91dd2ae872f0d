/*
 * Passes the four values submitted from FollowSettingDialog unchanged, in the same order, to
 * applyFollow on the activity held by the FollowButtonClickListener that created this forwarder.
 */
package com.tech.hope.lottery.mine.buyingplan;

class ConfirmResultForwarder implements FollowSettingDialog.SettingSubmitCallback {
    
    final FollowButtonClickListener parent;

    ConfirmResultForwarder(FollowButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubmit(String billSkip, String maxTimes, String singleLimit, String maxCommission) {
        parent.activity.applyFollow(billSkip, maxTimes, singleLimit, maxCommission);
    }
}
