package com.tech.hope.lottery.mine.creditline;

import android.view.View;

/**
 * Closes the credit manager screen.
 */
class CloseClickListener2 implements View.OnClickListener {
    final CreditManagerActivity activity;

    CloseClickListener2(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
