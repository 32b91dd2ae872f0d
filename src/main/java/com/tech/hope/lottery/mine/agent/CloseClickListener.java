/*
 * Back-button handler for the invite-code screen. If the activity's resultPending flag is set, it
 * sets result code 70 with an intent, then finishes the activity either way.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    final GenerateCodeActivity activity;
    
    CloseClickListener(GenerateCodeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if(activity.resultPending) {
            Intent intent = new Intent(activity, CheckInvitationCodeActivity.class);
            activity.setResult(70, intent);
        }
        activity.finish();
    }
}
