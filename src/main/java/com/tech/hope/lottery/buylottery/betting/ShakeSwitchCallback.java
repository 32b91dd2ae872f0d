/*
 * On each shake, if the user session allows shaking and defaultUnit is 0, defaultUnit is reset to
 * initialMultiple, vibration is turned on and a random pick runs. A shake while defaultUnit is
 * still counting down only turns vibration off. CountdownTimerTask brings defaultUnit back to 0,
 * which lets the next shake pick again. When shaking is disabled, a toast points the user to the
 * settings.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.widget.Toast;

import app.util.Logger;

import com.tech.hope.lottery.device.ShakeDetector;

/**
 * 目的：回调-摇一摇接口实现类
 */

class ShakeSwitchCallback implements ShakeDetector.ShakeListener {
    final BuyLotteryActivity activity;

    ShakeSwitchCallback(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onShake() {
        if (this.activity.userSession.isVolShake()) {
            if (this.activity.defaultUnit == 0) {
                Logger.verbose(this.activity.TAG, "启动摇一摇");
                this.activity.defaultUnit = this.activity.initialMultiple;
                this.activity.dataRefresher.setVibrateEnabled(true);
                this.activity.randomPick();
            } else {
                Logger.verbose(this.activity.TAG, "关闭摇一摇");
                this.activity.dataRefresher.setVibrateEnabled(false);
            }
        } else {
            this.activity.dataRefresher.setVibrateEnabled(false);
            // One Toast is kept on the activity and only its text is reset, so repeated shakes
            // reuse it instead of creating one each time.
            if (this.activity.toast == null) {
                this.activity.toast = Toast.makeText(this.activity, "请到\"通用设置\"开启摇一摇机选", Toast.LENGTH_SHORT);
            } else {
                this.activity.toast.setText("请到\"通用设置\"开启摇一摇机选");
            }
            this.activity.toast.show();
        }
    }
}
