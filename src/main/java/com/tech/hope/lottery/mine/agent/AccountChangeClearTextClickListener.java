/*
 * Clear button of the account change search: it empties the search input and touches nothing else.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

class AccountChangeClearTextClickListener implements View.OnClickListener {
    
    final AccountChangeQueryActivity activity;
    
    AccountChangeClearTextClickListener(AccountChangeQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
