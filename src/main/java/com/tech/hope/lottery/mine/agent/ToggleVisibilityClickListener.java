/*
 * Enters search mode in MemberListActivity by hiding the top bar and showing the search bar, the
 * reverse of ResetViewClickListener.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {

    final MemberListActivity activity;

    ToggleVisibilityClickListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.topbarLayout.getVisibility() == View.VISIBLE) {
            activity.topbarLayout.setVisibility(View.GONE);
        }
        // Only a GONE search bar is shown; an INVISIBLE one stays unchanged.
        if (activity.searchLayout.getVisibility() == View.GONE) {
            activity.searchLayout.setVisibility(View.VISIBLE);
        }
    }
}
