/*
 * Forwards the prize-records count reported by PrizeRecordingFragment, which arrives as a String,
 * to ActivityCenterActivity. It stores the count in unreadCount and then refreshes the badge.
 */
package com.tech.hope.lottery.mine.activitycenter;

class TextResultCallback implements PrizeRecordingFragment.PrizeCountListener {

    final ActivityCenterActivity activity;

    TextResultCallback(ActivityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountChanged(String count) {
        activity.unreadCount = count;
        activity.updateUnreadBadge();
    }
}
