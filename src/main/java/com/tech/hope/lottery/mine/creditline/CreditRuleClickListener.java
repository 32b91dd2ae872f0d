/*
 * On each click, creates a new LoanNoticeDialog over CreditManagerActivity and shows it.
 */
package com.tech.hope.lottery.mine.creditline;

import android.view.View;

class CreditRuleClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    CreditRuleClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        new LoanNoticeDialog(activity).show();
    }
}
