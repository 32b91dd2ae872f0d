/*
 * Click handler on the settings screen that opens the feedback list by starting FeedbackActivity
 * from the stored SettingActivity.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

class FeedbackOpenListener implements View.OnClickListener {
    final SettingActivity activity;

    FeedbackOpenListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }
}
