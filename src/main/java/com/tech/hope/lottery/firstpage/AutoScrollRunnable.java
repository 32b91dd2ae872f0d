/*
 * Advances the fragment's winner list with smoothScrollBy(1, 10), then posts fragment.refreshTask
 * again after 50 ms while a handler exists.
 */
package com.tech.hope.lottery.firstpage;

class AutoScrollRunnable implements Runnable {
    final FirstPageFragment fragment;

    AutoScrollRunnable(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.winnerList.smoothScrollBy(1, 10);
        if (fragment.handler != null) fragment.handler.postDelayed(fragment.refreshTask, 50);
    }
}
