/*
 * On-screen back button of LoanRecordingActivity. It sets result code 76 with an intent naming
 * LoanActivity, then finishes, matching what that activity's onBackPressed does.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

class RecordingBackClickListener implements View.OnClickListener {
    final LoanRecordingActivity activity;

    RecordingBackClickListener(LoanRecordingActivity parent) {
        activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(
                76,
                new Intent(activity, LoanActivity.class)
        );

        activity.finish();
    }
}
