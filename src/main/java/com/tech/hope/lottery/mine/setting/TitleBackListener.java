/*
 * Back button handler for AccountAndSafeActivity's title bar; each click finishes the activity.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class TitleBackListener implements View.OnClickListener {
    final AccountAndSafeActivity activity;

    TitleBackListener(AccountAndSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
