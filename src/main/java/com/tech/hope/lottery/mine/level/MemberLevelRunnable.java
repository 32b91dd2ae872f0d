package com.tech.hope.lottery.mine.level;

/**
 * Calls scrollView.setRefreshComplete(true) on the activity when run, holding the activity until then.
 */
class MemberLevelRunnable implements Runnable {
    final MemberLevelActivity activity;

    MemberLevelRunnable(MemberLevelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scrollView.setRefreshComplete(true);
    }
}
