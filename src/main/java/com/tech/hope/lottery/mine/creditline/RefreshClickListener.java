/*
 * Calls CreditManagerActivity.loadConfig on every click with no debouncing, so repeated taps make
 * repeated calls.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    RefreshClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.loadConfig();
    }
}
