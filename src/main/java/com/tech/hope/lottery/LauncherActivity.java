package com.tech.hope.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.lottery.timer.LotteryTimerManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;

/**
 * Start screen: applies the server setting (the "default_domin" entry of the "domins" preferences,
 * read through AppPreferences.getDefaultDomain) to Constants.baseUrl, starts loading the lottery
 * list, then opens MainActivity.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.baseUrl = AppPreferences.getInstance().getDefaultDomain();
        // Creating the manager starts loading the lottery list that the first page's entries read.
        LotteryTimerManager.getInstance();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
