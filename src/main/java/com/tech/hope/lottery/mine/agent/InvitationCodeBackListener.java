/*
 * Finishes the given InvitationCodeDetailActivity on any click of the view this listener is
 * attached to.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class InvitationCodeBackListener implements View.OnClickListener {
    final InvitationCodeDetailActivity activity;

    InvitationCodeBackListener(InvitationCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
