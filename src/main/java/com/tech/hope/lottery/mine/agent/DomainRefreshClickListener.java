/*
 * Handles a click in MyDomainListActivity by calling finishActivities on the AppManager singleton
 * instead of on the activity it was built with.
 */
package com.tech.hope.lottery.mine.agent;

import android.view.View;

import com.tech.hope.lottery.base.AppManager;

class DomainRefreshClickListener implements View.OnClickListener {

    final MyDomainListActivity activity;

    DomainRefreshClickListener(MyDomainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppManager.getInstance().finishActivities();
    }
}
