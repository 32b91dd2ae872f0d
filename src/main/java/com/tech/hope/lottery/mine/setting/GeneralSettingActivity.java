/*
 * Settings screen with two switches, bettingSwitch and shakeSwitch, whose starting states are read
 * from AppPreferences. initViews sets each switch and its right padding. It then attaches
 * VoiceCheckedListener and ShakeCheckedListener, which handle any later toggle.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;

import app.util.DensityUtil;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class GeneralSettingActivity extends Activity {
    SwitchCompat bettingSwitch, shakeSwitch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_general);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        bettingSwitch = (SwitchCompat) findViewById(R.id.setting_general_betting_notification);
        shakeSwitch = (SwitchCompat) findViewById(R.id.setting_general_shake_random);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_general_setting));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new GeneralSettingCloseListener(this));

        bettingSwitch.setChecked(AppPreferences.getInstance().isVolBetting());
        // The right padding follows the stored state: 16dp when the switch is on and 10dp when it
        // is off, converted to pixels by DensityUtil.
        if(AppPreferences.getInstance().isVolBetting()){
            bettingSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(this, 16.0F), 0);
        }else{
            bettingSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(this, 10.0F), 0);
        }

        shakeSwitch.setChecked(AppPreferences.getInstance().isVolShake());
        if(AppPreferences.getInstance().isVolShake()){
            shakeSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(this, 16.0F), 0);
        }else{
            shakeSwitch.setPadding(0, 0, DensityUtil.getInstance().dp2px(this, 10.0F), 0);
        }

        // The listeners are attached after setChecked, so setting the starting state above does
        // not trigger them.
        bettingSwitch.setOnCheckedChangeListener(new VoiceCheckedListener(this));
        shakeSwitch.setOnCheckedChangeListener(new ShakeCheckedListener(this));
    }
}
