/*
 * Handles the prompt sound toggle in general settings. It adjusts bettingSwitch's right padding,
 * shows a toast for the new state, and saves the state as vol_betting in the private config
 * preferences, the same file the shake toggle uses.
 */
package com.tech.hope.lottery.mine.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.util.DensityUtil;

import com.tech.hope.lottery.device.SoundPlayer;

class VoiceCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    VoiceCheckedListener(GeneralSettingActivity context)
    {
        this.activity = context;
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        if (checked)
        {
            // Right padding is 16 dp when on and 10 dp when off, the same values
            // ShakeCheckedListener uses.
            activity.bettingSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(activity, 16), 0);
            Toast.makeText(activity, "已开启提示音", Toast.LENGTH_SHORT).show();
        }
        else
        {
            activity.bettingSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(activity, 10), 0);
            Toast.makeText(activity, "已关闭提示音", Toast.LENGTH_SHORT).show();
            // Only turning the sound off releases the SoundPlayer singleton; turning it on does
            // not set it up again here.
            SoundPlayer.getInstance(activity).release();
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE)
                                                  .edit();
        editor.putBoolean("vol_betting", checked);
        editor.apply();
    }

    final GeneralSettingActivity activity;
}
