/*
 * Closes the account-details screen on a click of the control it is set on, by finishing the
 * AccountDetailsActivity passed in at construction.
 */
package com.tech.hope.lottery.mine.recording;

import android.view.View;

/**
 * Title:AccountDetailsBackListener
 * 账户明细返回点击事件
 */
class AccountDetailsBackListener implements View.OnClickListener {
    final AccountDetailsActivity activity;

    AccountDetailsBackListener(AccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
