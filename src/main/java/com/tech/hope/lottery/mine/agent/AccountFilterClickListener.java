/*
 * Opens the filter dialog for the account-change screen, seeded with the activity's current type
 * index, range index and custom times, and hands the confirmed choice to
 * AccountFilterSelectListener.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.hope.widget.AgentFilterDialog;

class AccountFilterClickListener implements View.OnClickListener {
    
    final AccountChangeQueryActivity activity;
    
    AccountFilterClickListener(AccountChangeQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        AgentFilterDialog dlg = new AgentFilterDialog(activity, activity.tabIndex, activity.page, activity.beginTime, activity.endTime);
        dlg.setFilterListener(new AccountFilterSelectListener(this));
        dlg.show();
    }
}
