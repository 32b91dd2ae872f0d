/*
 * Empties MemberListActivity's search field on click by setting its text to an empty string, and
 * changes nothing else.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {

    final MemberListActivity activity;

    ClearInputClickListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchView.setText("");
    }
}
