/*
 * Top bar back button of CustomServerActivity: moves the whole task to the background instead of
 * finishing the activity.
 */
package com.tech.hope.lottery.mine.server;

import android.view.View;

/**
 * 自定义返回
 */
class BackClickListener implements View.OnClickListener {
    final CustomServerActivity activity;

    BackClickListener(CustomServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.moveTaskToBack(true);
    }
}
