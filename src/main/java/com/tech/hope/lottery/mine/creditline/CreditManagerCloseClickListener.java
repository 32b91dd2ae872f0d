/*
 * Holds the CreditManagerActivity given at construction and calls its finish on each click,
 * setting no result for a caller.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

/**
 * Closes the credit manager screen.
 */
class CreditManagerCloseClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    CreditManagerCloseClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
