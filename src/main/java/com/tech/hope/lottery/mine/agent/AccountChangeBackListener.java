/*
 * Closes AccountChangeQueryActivity when the attached view is clicked, by calling finish on the
 * activity given at construction.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class AccountChangeBackListener implements View.OnClickListener {

    final AccountChangeQueryActivity activity;

    AccountChangeBackListener(AccountChangeQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
