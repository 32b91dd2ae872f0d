/*
 * Handles the shake toggle in general settings. It adjusts the switch's right padding, shows a
 * toast for the new state, and saves the state under vol_shake in the private config preferences.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.util.DensityUtil;

class ShakeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    ShakeCheckedListener(GeneralSettingActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        if (checked)
        {
            // Right padding is 16 dp when checked and 10 dp when unchecked, converted to pixels by
            // DensityUtil.
            activity.shakeSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(activity, 16), 0);
            Toast.makeText(activity, "已开启摇一摇机选", Toast.LENGTH_SHORT).show();
        }
        else
        {
            activity.shakeSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(activity, 10), 0);
            Toast.makeText(activity, "已关闭摇一摇机选", Toast.LENGTH_SHORT).show();
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                                                  .edit();
        editor.putBoolean("vol_shake", checked);
        // apply writes to disk in the background, so the toggle returns at once while the value is
        // still saved.
        editor.apply();
    }

    final GeneralSettingActivity activity;
}
