/*
 * Leaves search mode in MemberListActivity: shows the top bar again, hides the search bar, empties
 * the search text and toggles the soft keyboard.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ResetViewClickListener implements View.OnClickListener {

    final MemberListActivity activity;

    ResetViewClickListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a GONE top bar is made visible; an INVISIBLE one is left as it is.
        if (activity.topbarLayout.getVisibility() == View.GONE) {
            activity.topbarLayout.setVisibility(View.VISIBLE);
        }
        if (activity.searchLayout.getVisibility() == View.VISIBLE) {
            activity.searchLayout.setVisibility(View.GONE);
        }
        activity.searchView.setText("");
        activity.toggleSoftInput();
    }
}
