/*
 * Click listener that closes the UpgradeGiftActivity it was given by calling finish on it.
 */
package com.tech.hope.lottery.mine.level;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final UpgradeGiftActivity activity;

    BackClickListener(UpgradeGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
