/*
 * Starts SettingAccountActivity from RegisterNextActivity when clicked, with a plain Intent that
 * carries no extras.
 */
package com.tech.hope.lottery.mine.agent;

import android.content.Intent;
import android.view.View;

class SettingAccountClickListener implements View.OnClickListener {

    final RegisterNextActivity activity;

    SettingAccountClickListener(RegisterNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingAccountActivity.class));
    }
}
