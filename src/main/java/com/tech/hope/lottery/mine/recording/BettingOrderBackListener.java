package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.view.View;

/**
 * Back button of the order-details screen. It returns result 79 only when the order was revoked.
 * Flag 33 and flag 34 pick which record screen the result Intent names, and the screen is always
 * finished.
 */
class BettingOrderBackListener implements View.OnClickListener {

    final BettingOrderDetailsActivity activity;

    BettingOrderBackListener(BettingOrderDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Without a revoke no result is set, so the caller's check for result 79 fails and no
        // reload happens.
        if (activity.flag == 33 && activity.revoked) {

            activity.setResult(79, new Intent(activity, BettingRecordingActivity.class));

        }else if (activity.flag == 34 && activity.revoked){
            activity.setResult(79, new Intent(activity, AppendRecordingActivity.class));

        }

        activity.finish();
    }
}
