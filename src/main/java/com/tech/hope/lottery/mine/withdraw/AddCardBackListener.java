/*
 * Click listener that closes the add-card screen it was built with by calling finish, returning
 * the user to the previous screen.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.view.View;

class AddCardBackListener implements View.OnClickListener {
    final WithdrawAddCardActivity activity;

    AddCardBackListener(WithdrawAddCardActivity withdrawAddCardActivity) {
        this.activity = withdrawAddCardActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
