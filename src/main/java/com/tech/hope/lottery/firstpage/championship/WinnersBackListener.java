/*
 * Back button handler for WinnersListActivity: a click finishes the activity.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.view.View;

class WinnersBackListener implements View.OnClickListener {

    final WinnersListActivity activity;

    WinnersBackListener(WinnersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
