/*
 * When run, ends the pull-to-refresh animation on the fragment's scroll view; it is posted with a
 * delay.
 */
package com.tech.hope.lottery.mine.level;

class DelayedRefreshTask implements Runnable {
    final MemberLevelDetailsFragment fragment;

    DelayedRefreshTask(MemberLevelDetailsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.setRefreshComplete(true);
    }
}
