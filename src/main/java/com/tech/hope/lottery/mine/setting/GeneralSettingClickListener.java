/*
 * Settings row handler that opens GeneralSettingActivity with no extras and, unlike
 * AccountClickListener, no user-type check.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Intent;
import android.view.View;

/**
 * 基本设置
 */
class GeneralSettingClickListener implements View.OnClickListener {
    final SettingActivity activity;

    GeneralSettingClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.startActivity(new Intent(this.activity, GeneralSettingActivity.class));
    }
}
