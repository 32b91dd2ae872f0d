package com.tech.hope.lottery.mine.message;

import android.view.View;

/**
 * Closes the inbox without setting a result.
 */
class BackClickListener implements View.OnClickListener {

    final InBoxActivity activity;

    BackClickListener(InBoxActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
