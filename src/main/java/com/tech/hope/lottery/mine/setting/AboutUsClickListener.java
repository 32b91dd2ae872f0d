/*
 * Click handler for the settings screen that opens the about-us page by starting AboutUsActivity
 * from the SettingActivity passed in.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
    final SettingActivity activity;

    AboutUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }
}
