/*
 * Toggles the activity between playMode 1 and 2 when canBet is true, showing the matching layout
 * and picking numbers for it. The root layout then fades from half to full opacity over one second
 * and keeps the final state.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

/**
 * 目的：模式切换点击事件实现类
 */

class ModeSwitchClickListener implements View.OnClickListener {
    final BuyLotteryActivity activity;

    ModeSwitchClickListener(BuyLotteryActivity buyLotteryActivity) {
        this.activity = buyLotteryActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.canBet) {
            // playMode is set before the show and pick calls run, so they see the new mode; mode 1
            // switches to 2, and any other value switches to 1.
            if (this.activity.playMode == 1) {
                this.activity.playMode = 2;
                this.activity.showOfficialMode();
                this.activity.pickOfficialNumbers();
            } else {
                this.activity.playMode = 1;
                this.activity.showClassicMode();
                this.activity.pickClassicNumbers();
            }
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setBackgroundColor(Color.WHITE);
            this.activity.rootLayout.startAnimation(alphaAnimation);
        } else if (this.activity.playMode == 1) {
            Toast.makeText(this.activity, "官方模式暂未开放", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "传统模式暂未开放", Toast.LENGTH_SHORT).show();
        }
    }
}
