/*
 * Finishes the given MemberListActivity on any click of the view this listener is attached to.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class MemberListBackListener implements View.OnClickListener {
    final MemberListActivity activity;

    MemberListBackListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
