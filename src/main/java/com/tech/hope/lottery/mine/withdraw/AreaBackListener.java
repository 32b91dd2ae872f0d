/*
 * Click listener that closes the area list screen it was built with by calling finish, returning
 * to the previous screen.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class AreaBackListener implements View.OnClickListener {
    final WithdrawAreaListActivity activity;

    AreaBackListener(WithdrawAreaListActivity withdrawAreaListActivity) {
        this.activity = withdrawAreaListActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
