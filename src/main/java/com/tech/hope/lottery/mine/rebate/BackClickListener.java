/*
 * Click handler that closes the self-rebate screen by finishing the activity it was built with.
 */
package com.tech.hope.lottery.mine.rebate;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SelfRebateActivity activity;

    BackClickListener(final SelfRebateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
