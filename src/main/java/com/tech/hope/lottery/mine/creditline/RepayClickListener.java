/*
 * Opens RepaymentActivity for a result on every click. Unlike RepayAmountClickListener, it does
 * not first check whether anything is owed.
 */
package com.tech.hope.lottery.mine.creditline;

import android.content.Intent;
import android.view.View;

class RepayClickListener implements View.OnClickListener {
    final CreditManagerActivity activity;

    RepayClickListener(CreditManagerActivity creditManagerActivity) {
        activity = creditManagerActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RepaymentActivity.class);
        // to_repay is added only once the count has loaded, so the extra may be absent.
        // user_balance and used_torepay are always put.
        if (!activity.repaymentsView.getText().toString().equals("")) {
            intent.putExtra("to_repay", activity.repaymentsView.getText().toString());
        }
        intent.putExtra("user_balance", activity.amountMaxText);
        intent.putExtra("used_torepay", activity.limitSwitchText);
        activity.startActivityForResult(intent, 32);
    }
}
