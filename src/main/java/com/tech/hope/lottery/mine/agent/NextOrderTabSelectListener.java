/*
 * Turns a tab selection on the double toolbar into showFragment on the activity. Positions 0 and 1
 * select the fragment with the same index, and any other position is ignored.
 */
package com.tech.hope.lottery.mine.agent;

import com.tech.hope.lottery.commen.DoubleToolbar;

class NextOrderTabSelectListener implements DoubleToolbar.DoubleToolbarSelectionListener {

    final NextOrderQueryActivity activity;

    NextOrderTabSelectListener(NextOrderQueryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {

        // Only the two known tab positions are passed on.
        if (position == 0) {

            activity.showFragment(0);
        } else if (position == 1) {

            activity.showFragment(1);
        }
    }
}
