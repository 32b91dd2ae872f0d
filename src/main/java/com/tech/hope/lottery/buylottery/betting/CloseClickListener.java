/*
 * Closes the trend screen by finishing TrendActivity; TrendActivity sets it as its top bar's
 * left-button listener.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.view.View;

/**
 * 关闭走势图界面
 */
class CloseClickListener implements View.OnClickListener {
    final TrendActivity activity;

    CloseClickListener(TrendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
