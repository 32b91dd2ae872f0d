/*
 * Opens LoanRecordingActivity from CreditManagerActivity on click, with no extras and no result
 * requested.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

class LoanRecordingClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    LoanRecordingClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoanRecordingActivity.class);
        activity.startActivity(intent);
    }
}
