/*
 * Opens the generate-code screen from the invitation code screen with request code 24, so its
 * result returns to that activity under that code.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class CheckInvitationGenerateCodeClickListener implements View.OnClickListener {
    final CheckInvitationCodeActivity activity;

    CheckInvitationGenerateCodeClickListener(CheckInvitationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, GenerateCodeActivity.class);
        this.activity.startActivityForResult(intent, 24);
    }
}
