/*
 * Handles the query button on the account-change screen by hiding the soft keyboard and then
 * calling requestBills with whatever filter fields are currently set.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class AccountQueryClickListener implements View.OnClickListener {
    
    final AccountChangeQueryActivity activity;
    
    AccountQueryClickListener(AccountChangeQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.requestBills();
    }
}
