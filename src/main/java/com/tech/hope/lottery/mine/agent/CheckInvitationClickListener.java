/*
 * Starts CheckInvitationCodeActivity with a plain Intent when clicked, using the
 * RegisterNextActivity passed to the constructor as both the context and the launcher.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class CheckInvitationClickListener implements View.OnClickListener {

    final RegisterNextActivity activity;

    CheckInvitationClickListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CheckInvitationCodeActivity.class));
    }
}
