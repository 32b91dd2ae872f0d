/*
 * Tells the fragment's pull-to-refresh scroll view that refreshing is done by calling
 * setRefreshComplete(true).
 */
package com.tech.hope.lottery.firstpage;

class FirstPageLoadRunnable implements Runnable {
    final FirstPageFragment fragment;

    FirstPageLoadRunnable(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollView.setRefreshComplete(true);
    }
}
